/*
 * Runs a two-step bank card binding flow against ApiService and reports each step to a SwitchView.
 * prepareBindPayment sends the card details, and bindBankCard sends the session token, a
 * prepareBindResult string, verification codes and the phone number. Both requests are enqueued
 * with an ApiCallback that is given the response class to parse into. Its onSuccess casts the
 * parsed object and hands it to the view, and onError passes the message on. Binding also records
 * a MobclickAgent success or failure event. Two helpers slide a panel in or out from the bottom by
 * changing its visibility and attaching an animation.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.response.trade.BindPayment;
import com.talneren.colorfulfund.data.response.trade.PrepareBindPayment;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.SwitchView;

/**
 * 绑定银行卡支付
 */
public class BindPaymentPresenter extends BasePresenter<SwitchView> {

    /**
     * The context is kept by the base presenter; bindBankCard reads it back as the field passed to
     * MobclickAgent.onEvent.
     */
    public BindPaymentPresenter(Context context, SwitchView view) {
        super(context, view);
    }


    /**
     * 绑定银行前，获取需要的信息
     */
    public void prepareBindPayment(String bankName, String cardNum, String validYear, String validMonth, String securityCode) {
        // The message is shown before the request is enqueued, so it is already on screen when
        // either callback later replaces it.
        view.showMessage("处理中...");
        ApiService.getInstance().prepareBindPayment(bankName, cardNum, validYear, validMonth, securityCode)
                .enqueue(new ApiCallback(PrepareBindPayment.class) {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast relies on ApiCallback having parsed the body into
                        // PrepareBindPayment, the class passed to its constructor.
                        onPrepared((PrepareBindPayment) data);
                    }

                    public void onPrepared(PrepareBindPayment data) {
                        view.showLoading();
                        view.showData(data);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // On failure the error text is shown and the loading indicator is hidden.
                        // The success path calls showLoading and then showData.
                        view.showError(msg);
                        view.setLoadingVisible(false);
                    }
                });
    }


    /**
     * 绑定银行卡
     */
    public void bindBankCard(String sessionToken, String prepareBindResult, String appVerify, String phoneNo, String smsVerifyCode, String bankIconUrl, String pkgSource) {
        view.showMessage("处理中...");
        ApiService.getInstance().bindBankCard(sessionToken, prepareBindResult, appVerify, phoneNo, smsVerifyCode, bankIconUrl, pkgSource)
                .enqueue(new ApiCallback(BindPayment.class) {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast relies on the BindPayment class given to this ApiCallback.
                        onBound((BindPayment) data);
                    }

                    public void onBound(BindPayment data) {
                        // Success and failure pass different keys to MobclickAgent.onEvent so the two outcomes can
                        // be told apart.
                        MobclickAgent.onEvent(context, "dc_addBankCard_addSuccess");
                        view.showLoading();
                        view.showData(data);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        MobclickAgent.onEvent(context, "dc_addBankCard_addFail");
                        view.showError(msg);
                    }
                });
    }

    /**
     * 显示并播放进入动画
     */
    public void showWithAnimation(Context context, View root) {

        // Only a hidden panel (GONE or INVISIBLE) is made visible and animated in. A call on a
        // panel that is already visible does nothing, so repeated calls do not restart the
        // animation.
        if (root.getVisibility() == View.GONE || root.getVisibility() == View.INVISIBLE) {
            root.setVisibility(View.VISIBLE);
            Animation panelInAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
            // setAnimation attaches bottom_in to the view rather than starting it directly.
            root.setAnimation(panelInAnim);
        }
    }

    /**
     * 隐藏并播放退出动画
     */
    public void hideWithAnimation(Context context, View root) {
        // Only a VISIBLE panel is hidden. INVISIBLE and GONE panels are left as they are, so the
        // exit animation is not replayed.
        if (root.getVisibility() == View.VISIBLE) {
            root.setVisibility(View.GONE);
            // Visibility is changed first, and the bottom_out animation is attached after it.
            Animation panelInAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
            root.setAnimation(panelInAnim);
        }
    }


}
