/*
 * Callbacks for a screen that shows result data or an error.
 */
package com.talneren.colorfulfund.view2;

/**
 * 错误result视图接口
 */

public interface DataErrorView extends BaseView {
    void showData(Object object);

    void showError(String message);
}
