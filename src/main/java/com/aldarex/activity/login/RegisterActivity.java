/*
 * Registers a new account from phone, SMS code, password, its confirmation, an optional nickname
 * and a role. A radio group decides whether a role must be chosen: one option hides the role
 * field, the other shows it, and both reset userType to "0". The role picker maps its three
 * entries to userType "1", "2" or "3". The agreement line has two clickable spans that open
 * UserAgreementActivity with type "1" or "2". doRegister validates the fields in order, rejects a
 * shown but unset role, sends everything including userType, and closes on code 100.
 */
package com.aldarex.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.activity.user.UserAgreementActivity;
import com.aldarex.api.ApiRequests;
import com.aldarex.databinding.RegisterBinding;
import com.aldarex.util.CountDownHelper;
import com.aldarex.util.PasswordValidator;

import app.util.PhoneValidator;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册
 */
public class RegisterActivity extends TitledActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * "0" means no role chosen and the picker sets "1" to "3". It is sent as held, so after
     * switching to the option that hides the role field the request carries "0".
     */
    private String userType = "0";
    private RegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTopLayout().removeAllViews();
        binding = RegisterBinding.inflate(getLayoutInflater());
        getContentFrame().addView(binding.getRoot());
        initEmpty();
        setupAgreementText();
        bindListeners();
    }

    private void initEmpty() {
    }

    /**
     * Shared look for both agreement links: link color, no underline and no shadow. Each subclass
     * supplies only onClick.
     */
    private abstract class AgreementSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    private void setupAgreementText() {
        binding.cbAgreement.setChecked(true);
        String agreement = getString(R.string.register_agreement);
        SpannableString spannableString = new SpannableString(agreement);
        // Covers the first 《 through the first 》 inclusive, hence the + 1 on the end index. For
        // example, with 《 at index 5 and 》 at 10 the span covers 5 to 10. If the string has no 《,
        // indexOf gives -1 and setSpan throws.
        spannableString.setSpan(new AgreementSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        }, agreement.indexOf("《"), agreement.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.base_main_color)),
                agreement.indexOf("《"), agreement.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The second link uses lastIndexOf, so it covers the last 《…》 pair. With only one pair in
        // the string, both links would land on the same text.
        spannableString.setSpan(new AgreementSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        }, agreement.lastIndexOf("《"), agreement.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.base_main_color)),
                agreement.lastIndexOf("《"), agreement.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.tvAgreement.setText(spannableString);
        // A highlight color of 0 is fully transparent, so a tapped link gets no colored
        // background.
        binding.tvAgreement.setHighlightColor(0);
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the links do
        // not respond.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void bindListeners() {
        binding.tvSmsCode.setOnClickListener(this);
        binding.rgInviteCode.setOnCheckedChangeListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvUserType.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_type:
                showRolePicker();
                break;
            case R.id.tv_sms_code:
                requestVerifyCode();
                break;
            case R.id.tv_register:
                doRegister();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both options reset userType and clear the shown role and differ only in visibility, so
        // switching options discards a role picked earlier.
        if (checkedId == R.id.rb_invite_code_no) {
            userType = "0";
            binding.tvUserType.setText("");
            binding.tvUserType.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_invite_code) {
            userType = "0";
            binding.tvUserType.setText("");
            binding.tvUserType.setVisibility(View.VISIBLE);
        }
    }

    private void showRolePicker() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.user_role_driver));
        list.add(getString(R.string.user_role_enterprise));
        list.add(getString(R.string.team));
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            // options1 is the zero-based index into the three-entry list: 0 (driver) gives "1", 1
            // gives "2" and 2 gives "3".
            userType = "" + (options1 + 1);
            if ("1".equals(userType)) {
                binding.tvUserType.setText(getContext().getString(R.string.user_role_driver));
            } else if ("2".equals(userType)) {
                binding.tvUserType.setText(getContext().getString(R.string.user_role_enterprise));
            } else if ("3".equals(userType)) {
                binding.tvUserType.setText(getContext().getString(R.string.team));
            }
        });
        pvOptions.setLineSpacingMultiplier(2.5f);
        pvOptions.setCancelColor(ContextCompat.getColor(getContext(), R.color.highlight_color));
        pvOptions.setSubmitColor(ContextCompat.getColor(getContext(), R.color.base_main_color));
        pvOptions.setTitleText(getContext().getString(R.string.confirm));
        pvOptions.setTitleColor(ContextCompat.getColor(getContext(), R.color.login_hint_color));
        com.bigkoo.pickerview.view.OptionsPickerView<String> pvRole = pvOptions.build();
        // A single-column picker; only the first options list is supplied.
        pvRole.setPicker(list);
        pvRole.show();
    }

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
        // The same code request as in the forgot-password flow, but with the "register" purpose.
        addCall("verifyCodeByPhone", ApiRequests.sendVerifyCode("register", phone,
                (call, result) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
                    if (100 == result.code) {
                        CountDownHelper.getInstance().startCountdown(binding.tvSmsCode, 120, getContext());
                    }
                },
                (call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)
        ));
    }

    private void doRegister() {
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
        String pwd = binding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.pwd_empty);
            return;
        }
        if (!PasswordValidator.isValidPassword(pwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getString(R.string.validate_pwd_error));
            return;
        }
        String pwdAg = binding.etPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(pwdAg)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.input_pwd_ag);
            return;
        }
        if (!pwd.equals(pwdAg)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.pwds_not);
            return;
        }
        // The nickname is not validated; it may be empty and is sent trimmed.
        String nickname = binding.etNickname.getText().toString().trim();
        // A role is required only when the option that shows the role field is checked and none
        // has been picked, with userType still "0".
        if (binding.rbInviteCode.isChecked() && "0".equals(userType)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.user_type_empty);
            return;
        }
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.wait_moment, false);
        // Both the password and its confirmation are sent, together with the nickname and
        // userType.
        addCall("register", ApiRequests.register(phone, verifyCode, pwd, pwdAg, nickname, userType,
                (call, result) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
                    // The screen closes only on code 100; any other code keeps the form filled
                    // after the server's message is shown.
                    if (100 == result.code) {
                        finish();
                    }
                },
                (call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)
        ));
    }
}
