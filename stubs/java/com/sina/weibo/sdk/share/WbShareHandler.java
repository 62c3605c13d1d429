// Stand-in for the Weibo SDK 4.x's WbShareHandler (no registry serves it): with no Weibo client, every share fails.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** The result comes back to the activity's onNewIntent, and doResultIntent reports it as the SDK does. */
public class WbShareHandler {
    private static final String ERR_CODE = "_weibo_resp_errcode";
    private static final int ERR_OK = 0, ERR_CANCEL = 1, ERR_FAIL = 2;
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(ERR_CODE, ERR_FAIL));
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback == null || intent == null || intent.getExtras() == null) return;
        switch (intent.getIntExtra(ERR_CODE, -1)) {
            case ERR_OK: callback.onWbShareSuccess(); break;
            case ERR_CANCEL: callback.onWbShareCancel(); break;
            case ERR_FAIL: callback.onWbShareFail(); break;
        }
    }
}
