/*
 * Callbacks for a settings screen that shows data or an error.
 */
package com.talneren.colorfulfund.view2;

/**
 * 设置错误接口
 */

public interface SettingErrorView  extends BaseView{
    void showData(Object object);

    void showError(String message);
}
