/*
 * Callbacks for the notice screen that shows data or an error.
 */
package com.talneren.colorfulfund.view2;

/**
 * 公告错误视图接口类
 */

public interface NoticeErrorView extends BaseView{
   void showData(Object object);

    void showError(String message);
}
