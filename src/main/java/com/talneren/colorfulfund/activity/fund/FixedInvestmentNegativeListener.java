/*
 * Forwards a dialog button press, with its dialog and button index, to
 * ZRActivityFixedInvestment.onRiskWarningConfirmed on the activity captured by create.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

final class FixedInvestmentNegativeListener implements DialogInterface.OnClickListener {
  private final ZRActivityFixedInvestment investment;

  private FixedInvestmentNegativeListener(ZRActivityFixedInvestment investment) {
    this.investment = investment;
  }

  /**
   * Each call makes a new listener, and its activity reference stays fixed for the listener's
   * life.
   */
  public static DialogInterface.OnClickListener create(ZRActivityFixedInvestment investment) {
    return new FixedInvestmentNegativeListener(investment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    investment.onRiskWarningConfirmed(dialog, which);
  }
}
