/*
 * Callbacks for QR code scanning: scanned data, errors, loading.
 */
package com.talneren.colorfulfund.view2;

/**
 * 二维码扫描视图
 */

public interface ScanView extends BaseView {

    void showData(Object object);
    void showError(String message);
    void showLoading();

}
