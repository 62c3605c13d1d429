package com.talneren.colorfulfund.activity.fund;

import com.talneren.colorfulfund.ui.ZRCheckBox;

/**
 * Passes ZRCheckBox changes, with the box and its new state, to the purchase activity's
 * onAgreementChanged.
 */
final class PurchaseCheckListener implements ZRCheckBox.CheckChangeListener {
    private final ZRActivityMultiFundApplyPurchase purchase;

    private PurchaseCheckListener(ZRActivityMultiFundApplyPurchase purchase) {
        this.purchase = purchase;
    }

    public static ZRCheckBox.CheckChangeListener create(ZRActivityMultiFundApplyPurchase purchase) {
        return new PurchaseCheckListener(purchase);
    }

    @Override
    public void onCheckChanged(ZRCheckBox zrCheckBox, boolean checked) {
        purchase.onAgreementChanged(zrCheckBox, checked);
    }
}
