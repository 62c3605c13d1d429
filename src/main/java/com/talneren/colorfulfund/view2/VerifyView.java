/*
 * Callbacks for a verification code: messages, progress, data, errors and a finish signal.
 */
package com.talneren.colorfulfund.view2;

/**
 * 验证码
 */

public interface VerifyView extends BaseView {

    void showMessage(CharSequence message);
    void showProgress(CharSequence message);
    void showData(Object object);
    void showError(String message);
    void onFinish();
}
