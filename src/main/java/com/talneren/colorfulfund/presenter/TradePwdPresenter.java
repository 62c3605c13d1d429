/*
 * Drives a two-step trade password reset and slides a bottom panel in and out.
 * prepareTradePwdChange sends the mobile number, verification code, ID card number and new
 * password, and hands the response to the view. changeTradePwd submits a change-password auth code
 * with the new password and ID card. Both show progress first and hide loading on either outcome,
 * and only the second step records analytics. showBottomView and hideBottomView toggle an Android
 * View's visibility with the bottom_in and bottom_out animations.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.response.user.ChangeTransPwd;
import com.talneren.colorfulfund.data.response.user.PrepareChangeTransPwd;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.PortfolioView;

public class TradePwdPresenter extends BasePresenter<PortfolioView> {

    /**
     * Holds the same Context given to super, and inside this class, including the anonymous
     * callbacks, `context` resolves to this field.
     */
    private Context context;

    public TradePwdPresenter(Context context, PortfolioView view) {
        super(context, view);
        this.context = context;
    }


    /**
     * 交易密码重置第一步
     * @param mobileNum 手机号
     * @param verifyCode 验证码
     * @param idCard 身份证号
     * @param newTradingPwd 新的交易密码
     */
    public void prepareTradePwdChange(String mobileNum, String verifyCode, String idCard, String newTradingPwd) {
        view.showProgress("处理中...");
        ApiService.getInstance().prepareChangeTransPwd(mobileNum, verifyCode, idCard, newTradingPwd)
                .enqueue(new ApiCallback(PrepareChangeTransPwd.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((PrepareChangeTransPwd) o);
            }

            public void handleSuccess(PrepareChangeTransPwd response) {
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
     * 交易密码重置第二部
     * @param changePwdAuthCode 修改交易密码授权码
     * @param newTradingPwd 新交易密码
     */
    public void changeTradePwd(String changePwdAuthCode, String newTradingPwd, String idCard) {
        // The order here is auth code, new password, ID card, whereas the first step passes the ID
        // card before the password.
        view.showProgress("处理中...");
        ApiService.getInstance().changeTransPwd(changePwdAuthCode, newTradingPwd, idCard).enqueue(new ApiCallback(ChangeTransPwd.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((ChangeTransPwd) o);
            }

            public void handleSuccess(ChangeTransPwd response) {
                // The success path runs MobclickAgent.onEvent before hideLoading and showData, and the error path
                // runs it before hideLoading and showError.
                MobclickAgent.onEvent(context,"dc_resetTradePassword_resetSuccess");
                view.hideLoading();
                view.showData(response);
            }

            @Override
            public void onError(String code, String message) {
                MobclickAgent.onEvent(context,"dc_resetTradePassword_resetFail");
                view.hideLoading();
                view.showError(message);
            }
        });
    }

    /**
     * 展示底部弹出框
     */
    public void showBottomView(Context context, View view) {
        // Here `view` is the Android View parameter, which hides the presenter's view field within
        // this method. Both GONE and INVISIBLE count as hidden, and a panel that is already
        // visible is left alone with no animation loaded.
        int visiable = view.getVisibility();
        if(visiable == View.GONE || visiable == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
            view.setAnimation(anim);
        }
    }

    /**
     * 隐藏底部弹出框
     */
    public void hideBottomView(Context context, View view) {
        // Only a VISIBLE panel is hidden, and it becomes GONE rather than INVISIBLE, so it stops
        // taking layout space. A second call does nothing.
        if(view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(context,R.anim.bottom_out);
            view.setAnimation(anim);
        }
    }
}
