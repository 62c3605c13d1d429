/*
 * Callbacks for a withdrawal screen that shows data or an error.
 */
package com.talneren.colorfulfund.view2;

public interface WithdrawErrorView   extends BaseView {
    void showData(Object object);

    void showError(String message);
}
