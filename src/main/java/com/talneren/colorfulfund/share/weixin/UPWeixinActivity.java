/*
 * Receives WeChat's callback after a share and forwards the result to the WXShareSender that
 * ShareManager holds under handler key 1. onCreate passes the launching intent to that sender's
 * api, which calls back into onReq or onResp. onResp turns the response code into an error, cancel
 * or complete call on the sender's listener and then closes the activity. If there is no sender,
 * or the intent is not handled, error 10000 is reported and the activity closes at once.
 */
package com.talneren.colorfulfund.share.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.talneren.colorfulfund.share.ShareManager;

public class UPWeixinActivity extends Activity implements IWXAPIEventHandler {

    WXShareSender sender;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sender = (WXShareSender) ShareManager.getInstance(this).getHandler(1);

        if (sender == null || !sender.api.handleIntent(getIntent(), this)) {
            if (sender != null && sender.listener != null) {
                sender.listener.onError(1, 10000, "");
            }
            finish();
        }

    }

    public void onReq(BaseReq req) {

    }

    public void onResp(BaseResp resp) {

        // onResp is only reached through handleIntent in onCreate, which runs only when sender is
        // non-null, so sender is not checked here.
        if (sender.listener != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                case BaseResp.ErrCode.ERR_COMM:
                    // Every listener call in this method passes scene 1, whatever scene the share
                    // itself used.
                    sender.listener.onError(1, resp.errCode, resp.errStr);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    sender.listener.onCancel(1);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    sender.listener.onComplete(1);
                    break;
                // Codes not listed above are reported as errors, the same way as the explicit
                // failure codes.
                default:
                    sender.listener.onError(1, resp.errCode, resp.errStr);
            }
        }

        // The activity finishes even when no listener is set, so it never stays on screen after
        // the response.
        finish();
    }
}
