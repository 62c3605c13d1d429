/*
 * Callback for sending an SMS code; only the returned data is shown.
 */
package com.talneren.colorfulfund.view2;

/**
 * 发送短信验证码
 */

public interface SmsView extends BaseView {

    void showData(Object object);
}
