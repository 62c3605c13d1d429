/*
 * Stateless Rx action shared as one instance: it casts each value it receives to Throwable and
 * passes it to the web-view activity's static logErrorMessage.
 */
package com.talneren.colorfulfund.activity;

import rx.functions.Action1;

final class WebViewErrorAction implements Action1 {

	private static final WebViewErrorAction INSTANCE = new WebViewErrorAction();

	private WebViewErrorAction() {
	}

	public static Action1 getInstance() {
        return INSTANCE;
    }
	
	@Override
	public void call(final Object args) {
		 ZRActivityWebView.logErrorMessage((Throwable) args);
	}
	
}
