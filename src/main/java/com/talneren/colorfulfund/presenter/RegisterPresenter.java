/*
 * Handles sign-up. sendRegisterSmsCode requests an SMS code for a mobile number through
 * prepareRegisterAcc. registerAndLogin hands the mobile number, password and code to the
 * ZRUserInfo singleton, which reports back through a UserInfoCallBack. Progress text comes from
 * string resources, and each result path calls showLoading on the view before reporting.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.data.response.user.PrepareRegisterAcc;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.OrderDetailView;

public class RegisterPresenter extends BasePresenter<OrderDetailView>{

    public RegisterPresenter(Context context, OrderDetailView view) {
        super(context, view);
    }

    /**
     * 获取短信验证码
     */
    public void sendRegisterSmsCode(String mobile) {
        // The progress text is read from R.string through context, so it follows the app's
        // localized resources.
        view.showProgress(context.getString(R.string.tip_sendsmscode_processing));
        ApiService.getInstance().prepareRegisterAcc(mobile).enqueue(new ApiCallback(PrepareRegisterAcc.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((PrepareRegisterAcc) o);
            }

            public void handleSuccess(PrepareRegisterAcc response) {
                view.showLoading();
                view.hideLoading();
            }

            @Override
            public void onError(String code, String message) {
                // On failure only the message reaches the view, and the error code is dropped.
                view.showLoading();
                view.showError(message);
            }
        });
    }

    /**
     * 注册并自动登录
     */
    public void registerAndLogin(String mobile, String password, String msgAuthCode) {
        view.showProgress(context.getString(R.string.tip_register_processing));
        // Registration and login are delegated entirely to ZRUserInfo. The callback is the first
        // argument, followed by mobile, password and msgAuthCode in that order.
        ZRUserInfo.getInstance().doRegisterAndLogin(new ZRUserInfo.UserInfoCallBack() {
            @Override
            public void onUserInfo(Object o) {
                MobclickAgent.onEvent(context,"dc_userRegister_registerSuccess");
                view.showLoading();
                // Whatever object ZRUserInfo returns is forwarded to the view without a cast.
                view.showData(o);
            }

            @Override
            public void onUserInfoError(String message) {
                MobclickAgent.onEvent(context,"dc_userRegister_registerFail");
                view.showLoading();
                view.showWarning(message);
            }
        }, mobile, password, msgAuthCode);

    }
}
