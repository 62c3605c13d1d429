package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Sends a dialog click to onRiskWarningConfirmed on the purchase activity it was created for.
 */
final class PurchaseCancelListener implements DialogInterface.OnClickListener {
    private final ZRActivityMultiFundApplyPurchase purchase;

    private PurchaseCancelListener(ZRActivityMultiFundApplyPurchase purchase) {
        this.purchase = purchase;
    }

    public static DialogInterface.OnClickListener create(ZRActivityMultiFundApplyPurchase purchase) {
        return new PurchaseCancelListener(purchase);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        purchase.onRiskWarningConfirmed(dialog, which);
    }
}
