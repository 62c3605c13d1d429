package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Holds no state, so a single instance is shared. It calls the static ignoreDialogClick.
 */
final class PurchaseCloseListener implements DialogInterface.OnClickListener {
    private static final PurchaseCloseListener INSTANCE = new PurchaseCloseListener();

    private PurchaseCloseListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZRActivityMultiFundApplyPurchase.ignoreDialogClick(dialog, which);
    }
}
