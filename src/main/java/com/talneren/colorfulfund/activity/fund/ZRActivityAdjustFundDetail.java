/*
 * Hosts a web page for one portfolio's adjustment, described by the intent extras "title",
 * "poCode" and "url". The page is loaded with a login=1 or login=0 flag appended, and
 * AdjustFundDetailWebViewClient maps its links to native actions. Adjustments are submitted
 * through PoManagerPresenter, whose results arrive in showData or showResult and end in a toast or
 * dialog plus a page reload. Back key and toolbar back walk the WebView history before leaving the
 * screen.
 */
package com.talneren.colorfulfund.activity.fund;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.response.trade.AdjustPo1_6;
import com.talneren.colorfulfund.presenter.PoManagerPresenter;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.view2.ResetView;
import com.umeng.analytics.MobclickAgent;

public class ZRActivityAdjustFundDetail extends ZRActivityToolBar<PoManagerPresenter>
        implements ResetView
{
    WebView webView;
    private String url = "";
    private String title = "";
    private String originalUrl = "";
    /**
     * Written in onActivityResult and read and reset by the web client in doUpdateVisitedHistory.
     */
    boolean needHistoryClear = false;
    String poCode = "";
    PoManagerPresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(new ContextWrapper(newBase)
        {
            // system services are always taken from the application context
            @Override
            public Object getSystemService(String name)
            {
                return getApplicationContext().getSystemService(name);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData()
    {
        // The web client's confirm button calls submitAdjust on this presenter.
        presenter = new PoManagerPresenter(this, this);
        presenter.start();
    }

    private void parseIntent()
    {
        Intent data = getIntent();
        // getStringExtra yields null for a missing extra, so title, poCode and url can become null
        // here.
        if (data != null) {
            title = data.getStringExtra("title");
            poCode = data.getStringExtra("poCode");
            url = data.getStringExtra("url");
            // Kept as the URL from the intent. It is posted on the bus after every adjustment
            // result.
            originalUrl = url;
        }
    }

    private String buildUrl(String page)
    {
        boolean isLoggedIn = LoginStatus.getInstance().isLoggedIn();
        String extraParams = "login=" + (isLoggedIn ? "1" : "0");
        return AppInfo.buildUrlWithExtra(page, extraParams);
    }

    @Override
    public void initViews2()
    {
        parseIntent();
        setToolbarTitle(title);
        webView = addWebView(-1, -1);
        // The client is attached before the first load, so its history clearing and SSL handling
        // cover every page.
        webView.setWebViewClient(new AdjustFundDetailWebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.requestFocus();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(buildUrl(url));
    }

    @Override public void onNavigationBack()
    {
        // Web history is used first, so the screen closes only when the WebView has no earlier
        // page.
        if (canGoBack()) {
            goBack();
        }
        else {
            super.onNavigationBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            goBack();
        }
        else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public boolean canGoBack()
    {
        return (webView == null) ? false : webView.canGoBack();
    }

    public void goBack()
    {
        webView.goBack();
        // The title is restored because the web client retitles the toolbar when it jumps to the
        // info page.
        setToolbarTitle(title);
    }

    /**
     * Two overloads let the same reload serve both the dialog button listener and the cancel
     * listener used in showResult.
     */
    void reloadPage2(DialogInterface dialog, int which)
    {
        webView.reload();
    }

    void reloadPage2(DialogInterface dialog)
    {
        webView.reload();
    }

    @Override
    public void showMessage(CharSequence aspectStatement)
    {
        showProgress(aspectStatement);
    }

    @Override
    public void onReset()
    {
        hideProgress();
    }

    @Override
    public void showData(Object data)
    {
        // Other payload types are ignored. The bus post with tag 1 happens whatever code the
        // result carries.
        if (data instanceof AdjustPo1_6) {
            AdjustPo1_6 r = (AdjustPo1_6) data;
            handleAdjustResult(r.code, r.msg);
            RxBus.getInstance().postTagged(1, originalUrl);
        }
    }

    private void handleAdjustResult(String code, String msg)
    {
        // "1000" gets a toast and reload, "2002" gets a dialog, and any other code, including an
        // unknown one, is logged and shown as a failure.
        if (code.equals("1000")) {
            MobclickAgent.onEvent(context, "dc_poAdjustDetail_adjustSuccess");
            showToast(msg);
            webView.reload();
        }
        else if (code.equals("2002")) {
            MobclickAgent.onEvent(context, "dc_poAdjustDetail_adjustSuccess_part");
            AlertDialog.Builder builder = new AlertDialog.Builder(ZRActivityAdjustFundDetail.this);
            builder.setTitle("部分调仓成功提醒");
            builder.setMessage(msg);
            builder.setCancelable(true);
            // The button and the cancel listener both reload, so the page refreshes however the
            // dialog is dismissed.
            builder.setNegativeButton("我知道了", this::reloadPage).setOnCancelListener(this::reloadPage);
            builder.show();
        }
        else {
            MobclickAgent.onEvent(context, "dc_poAdjustDetail_adjustFail");
            showToast(msg);
            webView.reload();
        }
    }

    void reloadPage(DialogInterface dialog, int which)
    {
        webView.reload();
    }

    void reloadPage(DialogInterface dialog)
    {
        webView.reload();
    }

    @Override
    public void showResult(String result, String msg)
    {
        // "2002" is logged as a partial success and every other result as a failure. In both cases
        // the same dialog reloads the page when closed.
        MobclickAgent.onEvent(context, result.equals("2002") ? "dc_poAdjustDetail_adjustSuccess_part" : "dc_poAdjustDetail_adjustFail");
        AlertDialog.Builder builder = new AlertDialog.Builder(ZRActivityAdjustFundDetail.this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setNegativeButton("确定", this::reloadPage2).setOnCancelListener(this::reloadPage2);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result for request code 272 reloads. buildUrl recomputes the login flag at
        // that moment.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 272)) {
            webView.loadUrl(buildUrl(url));
            // The reload just issued triggers a history update, where the web client clears
            // history and resets this flag.
            needHistoryClear = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The WebView is detached from its parent, blanked, stopped, stripped of its clients and
        // then destroyed. Setting it to null afterwards makes canGoBack return false.
        if (webView != null) {
            ViewGroup parent = ((ViewGroup) webView.getParent());
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }
}
