/*
 * Hosts a bridged web view that loads the help page, the service page or a given url, and answers
 * four named calls from the page's script. Page loads stay in the same view. The back key, the
 * toolbar back and the script's goBack all share onNavigationBack, which steps back through page
 * history before closing.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.support.ShareManager;

/**
 * 帮助中心；extra Type "0" opens 客服 instead, extra url any given help page. The page's script may
 * load a page, call a number, open a QQ chat or go back.
 */
public class ZRActivityHelp extends ZRActivityToolBar {

    private BridgeWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {
        // Only the exact string "0" in the Type extra selects the service title and page.
        boolean service = "0".equals(getIntent().getStringExtra("Type"));
        setToolbarTitle(service ? "客服" : "帮助中心");
        webView = (BridgeWebView) findViewById(R.id.webview);
        // Each name is what the page script calls; every handler is built around this activity.
        webView.registerHandler("loadUrl", HelpBridgeLoadHandler.create(this));
        webView.registerHandler("callPhone", HelpBridgeActionHandler.create(this));
        webView.registerHandler("jumpToQQ", HelpBridgeCallHandler.create(this));
        webView.registerHandler("goBack", HelpBridgeRequestHandler.create(this));
        String url = getIntent().getStringExtra("url");
        // A url extra wins; otherwise the address comes from ZRApiInit, chosen by mode.
        if (TextUtils.isEmpty(url)) {
            url = service ? ZRApiInit.getInstance().getServiceLink() : ZRApiInit.getInstance().getHelpLink();
        }
        webView.loadUrl(url);
    }

    void loadUrl(String url, CallBackFunction callback) {
        // Loads in the same view, so going back returns to the previous page.
        webView.loadUrl(url);
    }

    void callPhone(String number, CallBackFunction callback) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    void jumpToQQ(String qq, CallBackFunction callback) {
        // The chat link opens only when the QQ app package is installed; otherwise a toast says it
        // is missing.
        if (ShareManager.isAppInstalled(this, "com.tencent.mobileqq")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } else {
            showToast("您尚未安装QQ客户端！");
        }
    }

    void goBack(String data, CallBackFunction callback) {
        // The script's goBack follows the same history-first rule as the back key.
        onNavigationBack();
    }

    /** Walks the page history first, then closes. */
    @Override
    public void onNavigationBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onNavigationBack();
    }
}
