package com.talneren.colorfulfund.activity.fund;

import com.talneren.colorfulfund.ui.ZRCheckBox;

/**
 * Forwards ZRCheckBox changes to ZRActivityGroupRedemption.onRedeemAllChanged, and keeps the activity
 * for as long as the listener lives.
 */
final class RedemptionCheckListener implements ZRCheckBox.CheckChangeListener {
    private final ZRActivityGroupRedemption redemption;

    private RedemptionCheckListener(ZRActivityGroupRedemption redemption) {
        this.redemption = redemption;
    }

    public static ZRCheckBox.CheckChangeListener create(ZRActivityGroupRedemption redemption) {
        return new RedemptionCheckListener(redemption);
    }

    @Override
    public void onCheckChanged(ZRCheckBox zrCheckBox, boolean checked) {
        redemption.onRedeemAllChanged(zrCheckBox, checked);
    }
}
