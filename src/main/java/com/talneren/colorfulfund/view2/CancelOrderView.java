/*
 * Callbacks for cancelling an order: empty state, hiding loading, showing the cancel result,
 * errors.
 */
package com.talneren.colorfulfund.view2;

import com.talneren.colorfulfund.data.response.trade.CancelPoOrder1_6;

/**
 * 撤销报价视图接口类
 */

public interface CancelOrderView extends BaseView {

    void showEmptyView();

    void hideLoading();

    void showCancelOrder(CancelPoOrder1_6 cancelPoOrder);

    void showError(String message);
}
