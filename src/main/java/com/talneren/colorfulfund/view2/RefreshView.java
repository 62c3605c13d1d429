/*
 * Callbacks for pull-to-refresh: fresh data or a warning result code.
 */
package com.talneren.colorfulfund.view2;

/**
 * 下拉刷新视图接口类
 */

public interface RefreshView extends BaseView{

    void showData(Object object);

    void showWarning(String resultCode);
}
