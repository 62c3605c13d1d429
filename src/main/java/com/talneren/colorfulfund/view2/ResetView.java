/*
 * Callbacks for resetting a password: messages, progress, data, result code with message, and
 * reset completion.
 */
package com.talneren.colorfulfund.view2;

/**
 * 重置密码视图
 */

public interface ResetView extends BaseView {
    void showMessage(CharSequence message);
    void showProgress(CharSequence message);
    void showData(Object object);
    void showResult(String resultCode, String message);
    void onReset();
}
