package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog. It forwards to the static
 * onRiskDialogCancel.
 */
final class RedemptionCloseListener implements DialogInterface.OnClickListener {
    private static final RedemptionCloseListener INSTANCE = new RedemptionCloseListener();

    private RedemptionCloseListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZRActivityGroupRedemption.onRiskDialogCancel(dialog, which);
    }
}
