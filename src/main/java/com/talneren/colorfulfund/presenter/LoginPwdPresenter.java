/*
 * Drives the login password reset: sendVerifyCode asks the server to send a code to a mobile
 * number, and resetLoginPwd submits the number, that code and the new password. Each shows a
 * progress message and enqueues the ApiService call. On either outcome it hides loading, then
 * calls showData with the response or showError with the message. trimInput is a standalone helper
 * for normalizing input text.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.data.response.user.GetLoginPwdVcode;
import com.talneren.colorfulfund.data.response.user.ResetLoginPwd;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.StatementView;

public class LoginPwdPresenter extends BasePresenter<StatementView> {
    public LoginPwdPresenter(Context context, StatementView view) {
        super(context, view);
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String mobileNum) {
        view.showProgress("发送中...");
        ApiService.getInstance().getLoginPwdVcode(mobileNum).enqueue(new ApiCallback(GetLoginPwdVcode.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((GetLoginPwdVcode) o);
            }

            public void handleSuccess(GetLoginPwdVcode response) {
                view.hideLoading();
                view.showData(response);
            }

            @Override
            public void onError(String code, String message) {
                view.hideLoading();
                view.showError(message);
            }
        });
    }

    /**
     * 登录密码重置
     * @param mobileNum 手机号
     * @param verifyCode 验证码
     * @param loginPwd 登录密码
     */
    public void resetLoginPwd(String mobileNum, String verifyCode, String loginPwd) {
        view.showProgress("处理中...");
        ApiService.getInstance().resetLoginPwd(mobileNum, verifyCode, loginPwd).enqueue(new ApiCallback(ResetLoginPwd.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((ResetLoginPwd) o);
            }

            public void handleSuccess(ResetLoginPwd response) {
                // Only the reset records analytics events, and sending the code does not.
                MobclickAgent.onEvent(context,"dc_resetLoginPassword_resetSuccess");
                view.hideLoading();
                view.showData(response);
            }

            @Override
            public void onError(String code, String message) {
                MobclickAgent.onEvent(context,"dc_resetLoginPassword_resetFail");
                view.hideLoading();
                view.showError(message);
            }
        });
    }

    /**
     * Never returns null: TextUtils.isEmpty is true for both null and "", and both become "". So "
     * 138 " gives "138" and null gives "".
     */
    public String trimInput(String value) {
        if(TextUtils.isEmpty(value))
            value = "";
        return value.trim();
    }
}
