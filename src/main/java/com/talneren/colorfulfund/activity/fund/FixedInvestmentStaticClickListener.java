/*
 * Sends a dialog button press to the static ZRActivityFixedInvestment.ignoreDialogClick, so no
 * activity instance is held.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

final class FixedInvestmentStaticClickListener implements DialogInterface.OnClickListener {
  /**
   * Built once at class load; get() always returns this same shared, stateless object.
   */
  private static final FixedInvestmentStaticClickListener instance = new FixedInvestmentStaticClickListener();

  private FixedInvestmentStaticClickListener() {
  }

  public static DialogInterface.OnClickListener get() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ZRActivityFixedInvestment.ignoreDialogClick(dialog, which);
  }
}
