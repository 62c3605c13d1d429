/*
 * Shows the page at extra "url" under the title from extra "title". Pulling down reloads it, and
 * each finished load stops the refresh spinner.
 */
package com.talneren.colorfulfund.activity;

import android.net.http.SslError;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talneren.colorfulfund.R;

/**
 * 可下拉刷新的网页：extras "title" 与 "url"；下拉重新加载页面。
 */
public class ZRActivityPullToRefreshWebView extends ZRActivityToolBar {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_to_refresh_webview;
    }

    @Override
    protected void initData() {
        setToolbarTitle(getIntent().getStringExtra("title"));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after both the first load and every pull-to-refresh reload, so the spinner
                // never stays on after a finished page.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load instead of showing the page.
                handler.cancel();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(webView::reload);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
