/*
 * Passes each check-state change of a ZRCheckBox to ZRActivityFixedInvestment.onAgreementChanged,
 * giving it both the box and its new checked value. Each listener is bound to the one activity
 * given to create.
 */
package com.talneren.colorfulfund.activity.fund;

import com.talneren.colorfulfund.ui.ZRCheckBox;

final class FixedInvestmentCheckListener implements ZRCheckBox.CheckChangeListener {
  private final ZRActivityFixedInvestment investment;

  private FixedInvestmentCheckListener(ZRActivityFixedInvestment investment) {
    this.investment = investment;
  }

  public static ZRCheckBox.CheckChangeListener create(ZRActivityFixedInvestment investment) {
    return new FixedInvestmentCheckListener(investment);
  }

  @Override
  public void onCheckChanged(ZRCheckBox checkBox, boolean checked) {
    investment.onAgreementChanged(checkBox, checked);
  }
}
