/*
 * Callbacks for the my-positions screen: messages, progress text, data, errors, hiding loading.
 */
package com.talneren.colorfulfund.view2;

/**
 * 营运-我的持仓视图
 */

public interface PortfolioView extends BaseView {

    void showMessage(CharSequence message);
    void showProgress(CharSequence message);
    void showData(Object object);
    void showError(String message);
    void hideLoading();
}
