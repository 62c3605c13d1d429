package com.talneren.colorfulfund.activity;

import c.c.b_2;

/**
 * Holds no state, so one shared instance serves every caller. It passes the Throwable to the
 * static onErrorAction.
 */
final class WebViewErrorAction implements b_2 {

	private static final WebViewErrorAction INSTANCE = new WebViewErrorAction();

	private WebViewErrorAction() {
	}

	public static b_2 getInstance() {
        return INSTANCE;
    }
	
	@Override
	public void call(final Object args) {
		 ZRActivityWebView.onErrorAction((Throwable) args);
	}
	
}
