/*
 * Turns navigations from the adjust-detail web page into native actions instead of letting the
 * WebView follow them. A URL containing "AdjustFundToAdjust" opens a confirmation dialog whose
 * confirm button submits the adjustment through the activity's presenter. A URL containing
 * "AdjustFundToLogin" starts login, and one containing "jump2FortuneInfo" loads a configured page
 * and retitles the toolbar. The client reads the activity's presenter and poCode. It also consumes
 * the activity's needHistoryClear flag when the next history update arrives.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.data.ZRApiInit;

import java.net.URLDecoder;

class AdjustFundDetailWebViewClient extends WebViewClient
{
    final ZRActivityAdjustFundDetail activity;

    AdjustFundDetailWebViewClient(ZRActivityAdjustFundDetail activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The markers are checked only when a hit-test result exists. Whichever branch runs, the
        // method returns true, so the WebView never loads the intercepted URL itself.
        if (view.getHitTestResult() != null) {
            try {
                if (url.contains("AdjustFundToAdjust")) {
                    MobclickAgent.onEvent(activity, "dc_poAdjustDetail_adjustBtnClicked");
                    String tipmsg = "";
                    // Only the first query parameter is read. For
                    // "...AdjustFundToAdjust?tipmsg=a%20b", the parts are "tipmsg" and "a%20b",
                    // and the message becomes "a b". With "?tipmsg=a&x=y", the value is "a&x"
                    // because the split is on "=" only.
                    if (url.split("[?]").length > 1) {
                        String name = "", value = "";
                        String[] parts = url.split("[?]")[1].split("=");
                        if (parts.length > 0) {
                            name = parts[0];
                        }
                        if (parts.length > 1) {
                            value = parts[1];
                        }

                        if (name.equals("tipmsg")) {
                            // If decoding throws, the catch below prints the error and no dialog
                            // appears.
                            tipmsg = URLDecoder.decode(value, "utf-8");
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("是否跟随调仓");

                    builder.setMessage(tipmsg);
                    builder.setCancelable(true);
                    builder.setPositiveButton("确定跟随", this::confirmFollow);
                    builder.setNegativeButton("取消跟随", AdjustFundDetailWebViewClient::onFollowCancelled);
                    builder.show();
                }
                else if (url.contains("AdjustFundToLogin")) {
                    activity.startLoginActivity(activity);
                }
                else if (url.contains("jump2FortuneInfo")) {
                    view.loadUrl(ZRApiInit.getInstance().getYingmiinfo());
                    activity.setToolbarTitle("盈米财富");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        // URLs matching none of the markers are swallowed here as well, so such links do nothing.
        return true;
    }

    /**
     * The result of submitAdjust comes back to the activity through showData or showResult, which
     * report it and reload the page.
     */
    final void confirmFollow(DialogInterface dialog, int which)
    {
        activity.presenter.submitAdjust(activity.poCode);
    }

    static void onFollowCancelled(DialogInterface dialog, int which)
    {
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
    {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is set after the page is reloaded on a successful activity result. Clearing
        // history here keeps Back from returning to the page shown before that reload. Resetting
        // the flag makes this happen once.
        if (activity.needHistoryClear) {
            view.clearHistory();
            activity.needHistoryClear = false;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        handler.cancel();
    }
}
