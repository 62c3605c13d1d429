/*
 * Rx action tied to one web-view activity: each value it receives is cast to Boolean and passed to
 * reloadUrl as the flag for that reload.
 */
package com.talneren.colorfulfund.activity;

import rx.functions.Action1;

final class WebViewToggleAction implements Action1 {
	private final ZRActivityWebView webView;

	private WebViewToggleAction(final ZRActivityWebView webView) {
		this.webView = webView;
	}

	public static Action1 create(final ZRActivityWebView webView) {
        return new WebViewToggleAction(webView);
    }
	
	@Override
	public void call(final Object args) {
		webView.reloadUrl((Boolean) args);
	}
	
}
