/*
 * Sends one order cancellation with the trade password and reports the outcome to CancelOrderView,
 * closing its progress in either callback.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.response.trade.CancelPoOrder1_6;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.CancelOrderView;

/**
 * 撤单
 */
public class CancelOrderPresenter extends BasePresenter<CancelOrderView> {

    public CancelOrderPresenter(Context context, CancelOrderView view) {
        super(context, view);
    }

    /**
     * 撤销未确认的订单；hideLoading/showEmptyView open and close the view's "开始撤单" progress.
     */
    public void cancelOrder(String orderId, String tradePwd) {
        // The progress is opened before the request is enqueued, so it shows for the whole time
        // the request is in flight.
        view.hideLoading();
        ApiService.getInstance().cancelPoOrder(orderId, tradePwd).enqueue(new ApiCallback<CancelPoOrder1_6>(CancelPoOrder1_6.class) {
            @Override
            public void onSuccess(CancelPoOrder1_6 result) {
                // Both callbacks close the progress first, then show the result or the message.
                view.showEmptyView();
                view.showCancelOrder(result);
            }

            @Override
            public void onError(String code, String msg) {
                // Only msg reaches the view; code is dropped.
                view.showEmptyView();
                view.showError(msg);
            }
        });
    }
}
