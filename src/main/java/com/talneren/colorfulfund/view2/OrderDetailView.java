/*
 * Callbacks for order details: messages, progress, data, errors, warning codes, and showing or
 * hiding loading.
 */
package com.talneren.colorfulfund.view2;

/**
 * 获取订单视图
 */

public interface OrderDetailView extends BaseView {

    void showMessage(CharSequence message);
    void showProgress(CharSequence message);

    void showData(Object object);

    void showError(String message);

    void showWarning(String resultCode);

    void showLoading();

    void hideLoading();
}
