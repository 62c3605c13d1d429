/*
 * Hands each About Us dialog button press, with the dialog and button index, to the static
 * ZRActivityAboutUs.onCancelClick.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.DialogInterface;

final class AboutUsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance suffices because the listener holds no state and no activity.
     */
    private static final AboutUsDialogClickListener INSTANCE = new AboutUsDialogClickListener();

    private AboutUsDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZRActivityAboutUs.onCancelClick(dialog, which);
    }
}
