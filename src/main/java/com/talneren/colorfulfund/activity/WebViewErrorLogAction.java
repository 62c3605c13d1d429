package com.talneren.colorfulfund.activity;

import c.c.b_2;

/**
 * Holds no state, so one shared instance is used. It hands the Throwable to the static
 * onErrorLogAction.
 */
final class WebViewErrorLogAction implements b_2 {

	private static final WebViewErrorLogAction INSTANCE = new WebViewErrorLogAction();

	private WebViewErrorLogAction() {
	}

	public static b_2 getInstance() {
        return INSTANCE;
    }
	
	@Override
	public void call(final Object args) {
		 ZRActivityWebView.onErrorLogAction((Throwable) args);
	}
	
}
