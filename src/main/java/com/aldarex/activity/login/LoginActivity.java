/*
 * Signs a user in with phone number and password. onCreate inflates the form, caches its views,
 * wires the clicks and pre-fills the phone field from the "phone" preference. doLogin checks that
 * both fields are non-empty, shows a progress dialog and sends the credentials together with the
 * device's push registration ID. On code 100 it stores the session data first. It then either
 * forces a password change when isEditPwd is "0", or saves the refresh token, sets the push alias
 * and opens MainActivity.
 */
package com.aldarex.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.user.UserEditPwdActivity;
import com.aldarex.api.LoginApi;
import com.aldarex.api.UserInfoStore;
import com.aldarex.model.UserInfoObj;
import com.aldarex.util.UserSession;

import app.util.PreferenceStore;
import app.util.RequestErrorHandler;

public class LoginActivity extends TitledActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView forgetPwdView;
    private TextView registerView;
    private TextView loginButton;
    private EditText phoneInput;
    private EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTopLayout().removeAllViews();
        View view = View.inflate(getContext(), R.layout.login, null);
        getContentFrame().addView(view);
        findViews();
        bindClickListeners();
        fillSavedPhone();
    }

    private void findViews() {
        backButton = findViewById(R.id.iv_login_back);
        forgetPwdView = findViewById(R.id.tv_forget_pwd);
        registerView = findViewById(R.id.tv_register);
        loginButton = findViewById(R.id.tv_login);
        phoneInput = findViewById(R.id.et_phone);
        passwordInput = findViewById(R.id.et_pwd);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * The field is written only when a stored phone exists, so a missing or empty preference
     * leaves the layout's own text.
     */
    private void fillSavedPhone() {
        String savedPhone = PreferenceStore.getString(getContext(), "phone");
        if (!TextUtils.isEmpty(savedPhone)) {
            phoneInput.setText(savedPhone);
        }
    }

    @Override
    public void onClick(View v) {
        // Back only finishes this screen; forgot-password and register are started on top of it,
        // so leaving them returns here.
        switch (v.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(getContext(), LoginForgetPwdActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(getContext(), RegisterActivity.class));
                break;
            case R.id.tv_login:
                doLogin();
                break;
        }
    }

    private void doLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty, and spaces around
        // a password are dropped before sending.
        String phone = phoneInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.login_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.pwd_empty);
            return;
        }
        // The success callback dismisses this dialog first thing; the failure callback hands the
        // call to RequestErrorHandler instead.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.wait_moment, false);
        addCall("userLogin", LoginApi.login(
                JPushInterface.getRegistrationID(getContext()), phone, pwd,
                (call, result) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    if (result.code == 100) {
                        // Session data is saved before the branch below, so it is already stored
                        // even on the forced password-change path.
                        UserInfoObj userInfoObj = (UserInfoObj) result.object;
                        UserSession.saveUserInfo(getContext(), userInfoObj.getUserInfo(), userInfoObj.getAccess_token());
                        // The in-progress count is stored as text, for example 2 becomes "2".
                        PreferenceStore.putString(getContext(), "has_order", "" + userInfoObj.getInProgressCount());
                        UserInfoStore.getInstance().setUserInfo(userInfoObj);
                        UserSession.saveLoginInfo(getContext(), userInfoObj);
                        // With "0" the password box is cleared and UserEditPwdActivity opens with
                        // type 1. That path skips saving refresh_token, setting the push alias,
                        // the toast and opening MainActivity.
                        if ("0".equals(userInfoObj.getUserInfo().getIsEditPwd())) {
                            passwordInput.setText("");
                            startActivity(new Intent(getContext(), UserEditPwdActivity.class).putExtra("type", 1));
                        } else {
                            PreferenceStore.putString(getContext(), "refresh_token", userInfoObj.getRefresh_token());
                            JPushInterface.setAlias(getContext(), 2, userInfoObj.getUserInfo().getJpushAlias());
                            LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
                            // With CLEAR_TOP, if MainActivity is already in the task, the
                            // activities above it are closed and it is brought forward.
                            startActivity(new Intent(getContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    } else {
                        LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
                    }
                },
                (call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)
        ));
    }
}
