/*
 * Callbacks for an asset screen: loading state, messages, data and errors.
 */
package com.talneren.colorfulfund.view2;

/**
 * 获取资产视图接口
 */

public interface AssetView extends BaseView {
    void showLoading();
    void showMessage(CharSequence message);
    void showData(Object object);
    void showError(String message);
}
