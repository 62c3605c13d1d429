/*
 * Contract the platform senders implement: share plain text or a ShareContent, reporting outcomes
 * to the listener.
 */
package com.talneren.colorfulfund.share;

import android.content.Context;

/**
 * 描述：分享sender接口
 *
 */
public interface ShareHandler {
    void share(Context context, int type, ShareListener listener, String text);

    void share(Context context, int type, ShareListener listener, ShareContent content);
}
