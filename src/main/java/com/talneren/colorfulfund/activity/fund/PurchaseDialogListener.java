/*
 * Binds one purchase activity to a dialog button. Each call to create builds a fresh listener that
 * holds that activity for the listener's lifetime, and onClick passes the dialog and button index
 * through unchanged.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Routes a dialog click to onRiskEvaluationConfirmed on the purchase activity passed to create.
 */
final class PurchaseDialogListener implements DialogInterface.OnClickListener {
    private final ZRActivityMultiFundApplyPurchase purchase;

    private PurchaseDialogListener(ZRActivityMultiFundApplyPurchase purchase) {
        this.purchase = purchase;
    }

    public static DialogInterface.OnClickListener create(ZRActivityMultiFundApplyPurchase purchase) {
        return new PurchaseDialogListener(purchase);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        purchase.onRiskEvaluationConfirmed(dialog, which);
    }
}
