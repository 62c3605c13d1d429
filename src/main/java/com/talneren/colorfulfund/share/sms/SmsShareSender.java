package com.talneren.colorfulfund.share.sms;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talneren.colorfulfund.share.ShareContent;
import com.talneren.colorfulfund.share.ShareHandler;
import com.talneren.colorfulfund.share.ShareListener;

/**
 * Opens an SMS composer, with the text in the sms_body extra. Only plain text is supported; the
 * ShareContent overload throws.
 */
public class SmsShareSender implements ShareHandler {
    @Override
    public void share(Context context, int type, ShareListener listener, String text) {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", text);
        // onComplete only means a composer opened. With no SMS app, error 10002 is reported with
        // an empty message.
        try {
            context.startActivity(intent);
            if (listener != null) {
                listener.onComplete(type);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(type, 10002, "");
            }
        }
    }

    @Override
    public void share(Context context, int type, ShareListener listener, ShareContent content) {
        throw new UnsupportedOperationException();
    }
}
