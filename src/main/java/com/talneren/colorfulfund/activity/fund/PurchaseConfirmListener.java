/*
 * Lets dialogs hand button clicks to the static ZRActivityMultiFundApplyPurchase.dismissDialog
 * without holding any activity. getInstance returns the one eagerly built instance, and the
 * private constructor blocks any other.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Stateless singleton. Every dialog using it reaches the same static dismissDialog.
 */
final class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    private static final PurchaseConfirmListener INSTANCE = new PurchaseConfirmListener();

    private PurchaseConfirmListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZRActivityMultiFundApplyPurchase.dismissDialog(dialog, which);
    }
}
