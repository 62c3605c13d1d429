/*
 * Callbacks for trade reminders: data or a warning result code.
 */
package com.talneren.colorfulfund.view2;

/**
 * 交易提醒视图
 */

public interface ReminderView extends BaseView {
    void showData(Object object);

    void showWarning(String resultCode);
}
