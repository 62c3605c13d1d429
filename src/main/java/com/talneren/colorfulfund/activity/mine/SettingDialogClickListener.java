/*
 * Forwards the dialog and pressed button index to onLogoutConfirmed on the ZRActivitySetting given
 * at create time, unlike SettingConfirmDialogListener, which calls the static onLogoutCancelled.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.DialogInterface;

final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    private final ZRActivitySetting activity;

    private SettingDialogClickListener(ZRActivitySetting activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ZRActivitySetting activity) {
        return new SettingDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onLogoutConfirmed(dialog, which);
    }
}
