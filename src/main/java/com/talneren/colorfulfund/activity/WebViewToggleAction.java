package com.talneren.colorfulfund.activity;

import c.c.b_2;

/**
 * Casts each value to Boolean for onToggleAction. A value of another type throws
 * ClassCastException.
 */
final class WebViewToggleAction implements b_2 {
	private final ZRActivityWebView webView;

	private WebViewToggleAction(final ZRActivityWebView webView) {
		this.webView = webView;
	}

	public static b_2 create(final ZRActivityWebView webView) {
        return new WebViewToggleAction(webView);
    }
	
	@Override
	public void call(final Object args) {
		webView.onToggleAction((Boolean) args);
	}
	
}
