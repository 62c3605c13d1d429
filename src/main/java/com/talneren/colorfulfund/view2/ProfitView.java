/*
 * Callbacks for the positions profit screen: messages, data, errors, loading.
 */
package com.talneren.colorfulfund.view2;

/**
 * 营运-我的持仓-收益视图
 */

public interface ProfitView extends BaseView {

    void showMessage(CharSequence message);
    void showData(Object object);
    void showError(String message);
    void showLoading();
}
