/*
 * Shares plain text by opening an email composer with an ACTION_SENDTO mailto: intent;
 * ShareContent shares always throw.
 */
package com.talneren.colorfulfund.share.email;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talneren.colorfulfund.share.ShareContent;
import com.talneren.colorfulfund.share.ShareHandler;
import com.talneren.colorfulfund.share.ShareListener;

public class EmailShareSender implements ShareHandler {
    @Override
    public void share(Context context, int type, ShareListener listener, String text) {
        // A bare mailto: gives no recipient and limits matching apps to mail handlers.
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
            if (listener != null) {
                // Success means only that the composer launched, not that mail was sent.
                listener.onComplete(type);
            }
        } catch (ActivityNotFoundException e) {
            // With no mail app installed, failure is reported as code 10002 with an empty message.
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
