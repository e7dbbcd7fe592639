/*
 * Resets a forgotten password by SMS verification code. The SMS button validates the phone number
 * and requests a code with the "findpwd" purpose; on code 100 it starts the countdown helper on
 * that button with 120. The confirm button validates phone, code and new password in a fixed
 * order, stopping at the first failure with a toast. It then sends phone, code and new password,
 * and closes the screen on code 100. Both requests show a progress dialog that the success
 * callback dismisses.
 */
package com.aldarex.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.api.ApiRequests;
import com.aldarex.databinding.ForgetPwdBinding;
import com.aldarex.util.CountDownHelper;
import com.aldarex.util.PasswordValidator;

import app.util.PhoneValidator;
import app.util.RequestErrorHandler;

/**
 * 忘记密码
 */
public class LoginForgetPwdActivity extends TitledActivity implements View.OnClickListener {

    private ForgetPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTopLayout().removeAllViews();
        getTitleBar().getTitleTextView().setText(R.string.forget_pwd);
        binding = ForgetPwdBinding.inflate(getLayoutInflater());
        getContentFrame().addView(binding.getRoot());
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.tvSmsCode.setOnClickListener(this);
        binding.tvEditOk.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sms_code:
                requestVerifyCode();
                break;
            case R.id.tv_edit_ok:
                resetPassword();
                break;
        }
    }

    /**
     * Checks run in order, empty phone then phone format; only a number that passes both leads to
     * a request.
     */
    private void requestVerifyCode() {
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.phone_empty);
            return;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.phone_judge_not_right);
            return;
        }
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.wait_moment, false);
        addCall("verifyCodeByPhone", ApiRequests.sendVerifyCode("findpwd", phone,
                (call, result) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    // The server's message is shown for every code, so a refusal shows its own
                    // text; the countdown starts only on 100.
                    LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
                    if (100 == result.code) {
                        CountDownHelper.getInstance().startCountdown(binding.tvSmsCode, 120, getContext());
                    }
                },
                (call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)
        ));
    }

    /**
     * Validation order: phone empty, phone format, code empty, password empty, password rule,
     * confirmation empty, confirmation match. The first failing check shows its toast and returns
     * before anything is sent.
     */
    private void resetPassword() {
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.phone_empty);
            return;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.phone_judge_not_right);
            return;
        }
        String verifyCode = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.sms_code_empty);
            return;
        }
        String newPwd = binding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.pwd_empty);
            return;
        }
        if (!PasswordValidator.isValidPassword(newPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.validate_pwd_error);
            return;
        }
        String confirmPwd = binding.etPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.input_pwd_ag);
            return;
        }
        // Both entries were trimmed, so "abc " and "abc" count as equal here.
        if (!newPwd.equals(confirmPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.pwds_not);
            return;
        }
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.wait_moment, false);
        // Only the new password is sent; the confirmation was checked locally.
        addCall("resetPwd", ApiRequests.resetPassword(phone, verifyCode, newPwd,
                (call, result) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
                    if (100 == result.code) {
                        // The screen closes only on code 100; any other code keeps the entered
                        // values so the user can correct them.
                        finish();
                    }
                },
                (call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)
        ));
    }
}
