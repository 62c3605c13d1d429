/*
 * Click listener that holds one web-view activity together with a button type and function item
 * fixed when it is built. Each click passes those two values and the clicked view to
 * handleButtonClick, so the activity learns which button was pressed.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;

final class WebViewClickListener implements View.OnClickListener {
	
	private final ZRActivityWebView webView;
	private final ZRActivityWebView.ButtonType buttonType;
	private final ZRActivityWebView.FunctionItem functionItem;

	private WebViewClickListener(final ZRActivityWebView webView, final ZRActivityWebView.ButtonType buttonType, final ZRActivityWebView.FunctionItem functionItem) {
		this.webView = webView;
		this.buttonType = buttonType;
		this.functionItem = functionItem;
	}

	/**
	 * Builds a separate listener for each button, so each keeps its own button type and function
	 * item; the fields are final and do not change after construction.
	 */
	public static View.OnClickListener create(final ZRActivityWebView webView, final ZRActivityWebView.ButtonType buttonType, final ZRActivityWebView.FunctionItem functionItem) {
        return new WebViewClickListener(webView, buttonType, functionItem);
    }
	
	@Override
	public void onClick(final View view) {
		 webView.handleButtonClick(buttonType, functionItem, view);
	}
	
}
