/*
 * Sends text or link shares to QQ through the Tencent SDK and relays the SDK's IUiListener results
 * to a ShareListener, always reporting platform type 5. Each share stores its listener in a field
 * that the callbacks read afterwards.
 */
package com.talneren.colorfulfund.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.talneren.colorfulfund.share.ShareContent;
import com.talneren.colorfulfund.share.ShareHandler;
import com.talneren.colorfulfund.share.ShareListener;

public class QQShareSender implements IUiListener, ShareHandler {
    public QQShareSender(Context context, String appKey) {
        tencent = Tencent.createInstance(appKey, context);
    }

    Tencent tencent;

    /**
     * Replaced by each share call, so callbacks from an earlier share reach the latest listener.
     */
    ShareListener listener;

    @Override
    public void share(Context context, int type, ShareListener listener, String text) {
        this.listener = listener;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("summary", text);
        // The context must be an Activity because of this cast; this sender itself receives the
        // result.
        tencent.shareToQQ((Activity) context, params, this);
    }

    @Override
    public void share(Context context, int type, ShareListener listener, ShareContent content) {
        this.listener = listener;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", content.getTitle());
        params.putString("summary", content.getSummary());
        params.putString("targetUrl", content.getTargetUrl());
        params.putString("imageUrl", content.getImageUrl());
        params.putString("appName", content.appName);
        tencent.shareToQQ((Activity) context, params, this);
    }

    @Override
    public void onComplete(Object o) {
        // Reports 5 regardless of the type passed to share.
        listener.onComplete(5);
    }

    @Override
    public void onError(UiError uiError) {
        listener.onError(5, uiError.errorCode, uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        listener.onCancel(5);
    }
}
