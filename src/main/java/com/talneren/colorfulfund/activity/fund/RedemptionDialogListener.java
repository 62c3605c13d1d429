package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Relays dialog button presses to the redemption activity's onRiskDialogConfirm, keeping the dialog
 * and the which value.
 */
final class RedemptionDialogListener implements DialogInterface.OnClickListener {
    private final ZRActivityGroupRedemption redemption;

    private RedemptionDialogListener(ZRActivityGroupRedemption redemption) {
        this.redemption = redemption;
    }

    public static DialogInterface.OnClickListener create(ZRActivityGroupRedemption redemption) {
        return new RedemptionDialogListener(redemption);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        redemption.onRiskDialogConfirm(dialog, which);
    }
}
