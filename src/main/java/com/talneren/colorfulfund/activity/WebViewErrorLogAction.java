/*
 * Stateless Rx action shared as one instance: it casts each value to Throwable and passes it to
 * the web-view activity's static logErrorMessageOnly.
 */
package com.talneren.colorfulfund.activity;

import rx.functions.Action1;

final class WebViewErrorLogAction implements Action1 {

	private static final WebViewErrorLogAction INSTANCE = new WebViewErrorLogAction();

	private WebViewErrorLogAction() {
	}

	public static Action1 getInstance() {
        return INSTANCE;
    }
	
	@Override
	public void call(final Object args) {
		 ZRActivityWebView.logErrorMessageOnly((Throwable) args);
	}
	
}
