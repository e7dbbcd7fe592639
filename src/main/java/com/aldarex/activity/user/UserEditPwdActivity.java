/*
 * Password change form. submit checks the old, new and confirmation fields, then sends the old and
 * new values through ApiRequests.updatePassword. On code 100 it finishes, first logging the user
 * out via UserSession when the launching intent carries type 1.
 */
package com.aldarex.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.databinding.EditPwdBinding;
import com.aldarex.api.ApiRequests;
import com.aldarex.util.PasswordValidator;
import com.aldarex.util.UserSession;

import app.util.RequestErrorHandler;

public class UserEditPwdActivity extends TitledActivity implements View.OnClickListener {

    private EditPwdBinding binding;

    private void bindListeners() {
        binding.tvChangeFpwdSubmit.setOnClickListener(this);
    }

    /**
     * The checks run in order and stop at the first failure with one toast: old empty, new empty,
     * new failing PasswordValidator, confirmation empty, then mismatch. All values are trimmed, so
     * "abc " and "abc" count as equal.
     */
    private void submit() {
        String oldPwd = binding.etOldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.old_pwd_not_empty);
            return;
        }
        String newPwd = binding.etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.new_pwd_not_empty);
            return;
        }
        if (!PasswordValidator.isValidPassword(newPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.new_pwd_rule_hint);
            return;
        }
        String confirmPwd = binding.etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.confirm_pwd_not_empty);
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.password_confirm_mismatch);
            return;
        }
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_data, false);
        addCall("updatePwdByCode", ApiRequests.updatePassword(oldPwd, newPwd, (call, response) -> {
            // The server's message is shown for success and error codes alike; only code 100 leads
            // on to logout and finish.
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                // An absent type extra reads as 0, so no logout happens by default.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    UserSession.logout(getContext(), null, null);
                }
                finish();
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change_fpwd_submit) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.password_modify);
        // The binding is created and attached before bindListeners runs, because bindListeners
        // reads its submit view.
        binding = EditPwdBinding.inflate(getLayoutInflater());
        getContentFrame().addView(binding.getRoot());
        bindListeners();
    }
}
