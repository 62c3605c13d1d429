/*
 * Callbacks for statement requests: messages, progress text, data, errors, hiding loading.
 */
package com.talneren.colorfulfund.view2;

/**
 * 流水界面数据请求视图
 */

public interface StatementView extends BaseView {

    void showMessage(CharSequence message);
    void showProgress(CharSequence message);
    void showData(Object object);
    void showError(String message);
    void hideLoading();
}
