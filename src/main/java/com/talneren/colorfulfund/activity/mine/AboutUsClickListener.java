/*
 * Turns a dialog button press into a call on the about-us activity, passing the dialog and the
 * pressed button index to onDownloadConfirmed unchanged; create is the only way to get one.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.DialogInterface;

final class AboutUsClickListener implements DialogInterface.OnClickListener {
    private final ZRActivityAboutUs activity;

    private AboutUsClickListener(ZRActivityAboutUs activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ZRActivityAboutUs activity) {
        return new AboutUsClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDownloadConfirmed(dialog, which);
    }
}
