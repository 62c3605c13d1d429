/*
 * Logs the user in through LoginPresenter, which reports back through the LoginView methods. On
 * success, or after a register screen returns having logged in, onLoggedIn saves the credentials
 * for automatic login, broadcasts the login, and may open the page that asked for it. It then
 * finishes with RESULT_OK.
 */
package com.talneren.colorfulfund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.mine.ZRActivityModifyLoginPassword;
import com.talneren.colorfulfund.data.response.user.Login;
import com.talneren.colorfulfund.presenter.LoginPresenter;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.PreferenceUtil;
import com.talneren.colorfulfund.ui.ZRItemMobile;
import com.talneren.colorfulfund.view2.LoginView;

/**
 * 登录。Returns RESULT_OK to the caller; opened by redirectToLogin it goes on to
 * TARGET_ACTIVITY_CLASS with the caller's extras and closes CURRENT_ACTIVITY_CLASS.
 */
public class ZRActivityLogin extends ZRActivityToolBar<LoginPresenter> implements LoginView {

    private ZRItemMobile itemMobile;
    private EditText edtPassword;
    /**
     * Copied from the inputs at each login click, so showLogin saves exactly what the presenter
     * sent.
     */
    private String phone;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("登录");
        // Request code 272 is the one onActivityResult checks to treat a successful register as a
        // login.
        addRightButton(0, "注册", v -> startActivityForResult(new Intent(this, ZRActivityRegister.class), 272));
        itemMobile = (ZRItemMobile) findViewById(R.id.item_mobile);
        itemMobile.setHint("请输入手机号");
        edtPassword = (EditText) findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);
        findViewById(R.id.tv_forget_password).setOnClickListener(this::onForgetPasswordClick);
    }

    void onLoginClick(View view) {
        phone = itemMobile.getValue();
        password = edtPassword.getText().toString();
        presenter.login(phone, password);
    }

    void onForgetPasswordClick(View view) {
        Intent intent = new Intent(this, ZRActivityModifyLoginPassword.class);
        intent.putExtra("title", "找回登录密码");
        intent.putExtra("INTENT_FROM_WHERE", "login");
        startActivity(intent);
    }

    /**
     * 保存手机号和密码，供 ZRActivityWelcome 自动登录及 SessionManager 重新登录
     */
    static void saveAutoLogin(Context context, String phone, String password) {
        // Preference keys "autologin", "phone" and "password" must match the readers in
        // ZRActivityWelcome and SessionManager.
        PreferenceUtil.putBoolean(context, "autologin", true);
        PreferenceUtil.putString(context, "phone", phone);
        PreferenceUtil.putString(context, "password", password);
    }

    private void onLoggedIn() {
        // kLoginStatus true tells listeners this is a login. ZRActivityMain's receiver only acts
        // on false.
        sendBroadcast(new Intent(LoginStatus.loginSuccessAction).putExtra("kLoginStatus", true));
        Bundle extras = getIntent().getExtras();
        // Without extras or a TARGET_ACTIVITY_CLASS, no new page is opened and the caller just
        // gets RESULT_OK.
        Class target = extras == null ? null : (Class) extras.getSerializable("TARGET_ACTIVITY_CLASS");
        if (target != null) {
            startActivityAndClearTask((Class) extras.getSerializable("CURRENT_ACTIVITY_CLASS"), target, extras);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLogin(Login login) {
        saveAutoLogin(this, phone, password);
        onLoggedIn();
    }

    @Override
    public void showMessage(CharSequence message) {
        // Presenter messages appear in the progress dialog, which onComplete closes.
        showProgress(message);
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册并已自动登录
        if (requestCode == 272 && resultCode == RESULT_OK) {
            // The register screen has already saved the credentials, so only the shared success
            // steps run here.
            onLoggedIn();
        }
    }
}
