package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Sends the button press, with the dialog and button index, to the held
 * AdjustFundDetailWebViewClient instance.
 */
final class AdjustFundDetailButtonListener implements DialogInterface.OnClickListener {
  private final AdjustFundDetailWebViewClient target;

  private AdjustFundDetailButtonListener(AdjustFundDetailWebViewClient target) {
    this.target = target;
  }

  public static DialogInterface.OnClickListener create(AdjustFundDetailWebViewClient target) {
    return new AdjustFundDetailButtonListener(target);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    target.confirmFollow(dialog, which);
  }
}
