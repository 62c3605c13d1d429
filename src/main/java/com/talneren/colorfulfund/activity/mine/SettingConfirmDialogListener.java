package com.talneren.colorfulfund.activity.mine;

import android.content.DialogInterface;

/**
 * Stateless shared instance with no activity reference. Dialog and button index go straight to the
 * static ZRActivitySetting.onLogoutCancelled.
 */
final class SettingConfirmDialogListener implements DialogInterface.OnClickListener {
    private static final SettingConfirmDialogListener INSTANCE = new SettingConfirmDialogListener();

    private SettingConfirmDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZRActivitySetting.onLogoutCancelled(dialog, which);
    }
}
