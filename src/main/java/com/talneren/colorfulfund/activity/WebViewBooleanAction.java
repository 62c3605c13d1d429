package com.talneren.colorfulfund.activity;

import c.c.b_2;

/**
 * Casts each value to Boolean and passes it to onBooleanAction. A value of another type throws
 * ClassCastException.
 */
final class WebViewBooleanAction implements b_2 {
	private final ZRActivityWebView webView;

	private WebViewBooleanAction(final ZRActivityWebView webView) {
		this.webView = webView;
	}

	public static b_2 create(final ZRActivityWebView webView) {
        return new WebViewBooleanAction(webView);
    }
	
	@Override
	public void call(final Object args) {
		 webView.onBooleanAction((Boolean) args);
	}
	
}
