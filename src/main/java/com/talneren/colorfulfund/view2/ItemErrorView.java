/*
 * Callbacks for an item screen that shows data or an error.
 */
package com.talneren.colorfulfund.view2;

public interface ItemErrorView extends BaseView{
    void showData(Object object);

    void showError(String message);
}
