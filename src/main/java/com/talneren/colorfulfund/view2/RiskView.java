/*
 * Callbacks for the risk assessment screen: messages, data, errors, hiding loading.
 */
package com.talneren.colorfulfund.view2;

/**
 * 风险测评视图接口类
 */
public interface RiskView extends BaseView {

    void showMessage(CharSequence message);
    void showData(Object object);
    void showError(String message);
    void hideLoading();
}
