package com.talneren.colorfulfund.activity.mine;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless shared instance with no activity reference. Dialog and button index go straight to the
 * static ZRActivitySetting.access$1100.
 */
final class SettingConfirmDialogListener implements DialogInterface.OnClickListener {
    private static final SettingConfirmDialogListener INSTANCE = new SettingConfirmDialogListener();

    private SettingConfirmDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(DialogInterface dialog, int which) {
        ZRActivitySetting.access$1100(dialog, which);
    }
}
