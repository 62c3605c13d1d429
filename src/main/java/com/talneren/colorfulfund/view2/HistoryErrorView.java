/*
 * Callbacks for the position history screen showing data or an error.
 */
package com.talneren.colorfulfund.view2;

/**
 * 持仓-历史错误视图接口
 */

public interface HistoryErrorView extends BaseView {
    void showData(Object object);

    void showError(String message);
}
