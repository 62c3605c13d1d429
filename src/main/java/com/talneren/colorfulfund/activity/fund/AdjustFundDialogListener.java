/*
 * Adapts a ZRActivityAdjustFundDetail method to the DialogInterface.OnClickListener shape. The
 * create factory wraps the given activity in a new listener, and that listener keeps a strong
 * reference to the activity until the dialog releases it.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Passes dialog button clicks to ZRActivityAdjustFundDetail.reloadPage2, with the dialog
 * and button index unchanged.
 */
final class AdjustFundDialogListener implements DialogInterface.OnClickListener {
    private final ZRActivityAdjustFundDetail detail;

    private AdjustFundDialogListener(ZRActivityAdjustFundDetail detail) {
        this.detail = detail;
    }

    public static DialogInterface.OnClickListener create(ZRActivityAdjustFundDetail detail) {
        return new AdjustFundDialogListener(detail);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        detail.reloadPage2(dialog, which);
    }
}
