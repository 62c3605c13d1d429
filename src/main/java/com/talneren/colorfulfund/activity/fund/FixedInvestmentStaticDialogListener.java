/*
 * Sends a dialog button press to the static ZRActivityFixedInvestment.dismissDialog, so no
 * activity instance is held.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

final class FixedInvestmentStaticDialogListener implements DialogInterface.OnClickListener {
  /**
   * Built once at class load; get() always returns this same shared, stateless object.
   */
  private static final FixedInvestmentStaticDialogListener instance = new FixedInvestmentStaticDialogListener();

  private FixedInvestmentStaticDialogListener() {
  }

  public static DialogInterface.OnClickListener get() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ZRActivityFixedInvestment.dismissDialog(dialog, which);
  }
}
