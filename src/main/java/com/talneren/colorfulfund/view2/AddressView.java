/*
 * Callbacks for an address screen: messages, data, errors, warning codes, loading.
 */
package com.talneren.colorfulfund.view2;

public interface AddressView extends BaseView {
    void showMessage(CharSequence message);
    void showData(Object object);
    void showError(String message);
    void showWarning(String resultCode);
    void showLoading();
}
