/*
 * Callbacks for the redemption screen: messages, data, errors, loading by flag or directly.
 */
package com.talneren.colorfulfund.view2;

/**
 * 赎回页视图
 */
public interface SwitchView extends BaseView {

    void showMessage(CharSequence message);

    void showData(Object object);

    void showError(String message);


    void setLoadingVisible(boolean state);

    void showLoading();
}
