package com.talneren.colorfulfund.activity.mine;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state, so one shared instance serves every dialog. Dialog and button index go straight
 * through to a static target.
 */
final class AboutUsDialogClickListener implements DialogInterface.OnClickListener {
    private static final AboutUsDialogClickListener INSTANCE = new AboutUsDialogClickListener();

    private AboutUsDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(DialogInterface dialog, int which) {
        ZRActivityAboutUs.access$1100(dialog, which);
    }
}
