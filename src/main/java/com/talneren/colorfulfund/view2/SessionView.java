/*
 * Callbacks for trade dates: data, errors, list loading, revoke progress shown and hidden, and
 * retry.
 */
package com.talneren.colorfulfund.view2;

/**
 * 获取交易日期视图
 */

public interface SessionView extends BaseView {
    void showData(Object object);

    void showError(String message);

    void showListLoading();

    void showRevokeProgress();

    void hideRevokeProgress();

    void showRetry();

}
