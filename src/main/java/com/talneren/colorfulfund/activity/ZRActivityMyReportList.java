/*
 * Shows the report list page from extra "url" in a full-size WebView with JavaScript on.
 */
package com.talneren.colorfulfund.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talneren.colorfulfund.R;

/**
 * 我的报告列表：extra "url" 为列表页；点开的报告在 ZRActivityWebView 中显示。
 */
public class ZRActivityMyReportList extends ZRActivityToolBar {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.my_report_title));
        WebView webView = addWebView(-1, -1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(ZRActivityMyReportList.this, ZRActivityWebView.class);
                intent.putExtra("url", url);
                intent.putExtra("which_activity", ZRActivityMyReportList.class.getName());
                startActivity(intent);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
