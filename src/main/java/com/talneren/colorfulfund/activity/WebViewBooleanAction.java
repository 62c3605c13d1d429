/*
 * Rx action tied to one web-view activity: each value it receives is cast to Boolean and passed to
 * that activity's loadUrlOnLogin.
 */
package com.talneren.colorfulfund.activity;

import rx.functions.Action1;

final class WebViewBooleanAction implements Action1 {
	private final ZRActivityWebView webView;

	private WebViewBooleanAction(final ZRActivityWebView webView) {
		this.webView = webView;
	}

	public static Action1 create(final ZRActivityWebView webView) {
        return new WebViewBooleanAction(webView);
    }
	
	@Override
	public void call(final Object args) {
		 webView.loadUrlOnLogin((Boolean) args);
	}
	
}
