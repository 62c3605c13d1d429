/*
 * Callbacks for changing a password: messages, progress text, data, result codes paired with a
 * message or a detail, and loading.
 */
package com.talneren.colorfulfund.view2;

public interface ChangePasswordView extends BaseView {

    void showMessage(CharSequence message);
    void showProgress(CharSequence message);

    void showData(Object object);

    void showResult(String resultCode, String message);

    void showResultDetail(String resultCode, String detail);

    void showLoading();
}
