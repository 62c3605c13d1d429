/*
 * Logs a user in through ZRUserInfo.doLogin and reports to a LoginView. A processing message is
 * shown first. The view then gets either showLogin with the Login result or showError, each
 * followed by onComplete, with a MobclickAgent success or failure event recorded first.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.data.response.user.Login;
import com.talneren.colorfulfund.view2.LoginView;

/**
 * 用户登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(Context context, LoginView view) {
        super(context, view);
    }

    public void reset() {

    }

    public void login(String username, String password) {
        view.showMessage(context.getString(R.string.tip_login_processing));
        ZRUserInfo.getInstance().doLogin(new ZRUserInfo.UserInfoCallBack() {
            @Override
            public void onUserInfo(Object data) {
                MobclickAgent.onEvent(context, "dc_userLogin_loginSuccess");
                // The cast assumes doLogin delivers a Login object on success.
                Login loginInfo = (Login) data;
                view.showLogin(loginInfo);
                // onComplete is called on both paths, after the result or the error has been
                // shown.
                view.onComplete();
            }

            @Override
            public void onUserInfoError(String msg) {
                MobclickAgent.onEvent(context, "dc_userLogin_loginFail");
                view.showError(msg);
                view.onComplete();
            }
        }, username, password);
    }

}
