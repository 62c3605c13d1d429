/*
 * Passes each ZRCheckBox check-state change, with the box and its new value, to
 * ZRActivityGroupRedemption.onAgreementChanged. It has the same shape as
 * FixedInvestmentCheckListener but is bound to a different activity type.
 */
package com.talneren.colorfulfund.activity.fund;

import com.talneren.colorfulfund.ui.ZRCheckBox;

final class GroupRedemptionCheckListener implements ZRCheckBox.CheckChangeListener {
  private final ZRActivityGroupRedemption redemption;

  private GroupRedemptionCheckListener(ZRActivityGroupRedemption redemption) {
    this.redemption = redemption;
  }

  public static ZRCheckBox.CheckChangeListener create(ZRActivityGroupRedemption redemption) {
    return new GroupRedemptionCheckListener(redemption);
  }

  @Override
  public void onCheckChanged(ZRCheckBox checkBox, boolean checked) {
    redemption.onAgreementChanged(checkBox, checked);
  }
}
