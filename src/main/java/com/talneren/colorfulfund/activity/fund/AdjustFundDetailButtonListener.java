package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

/**
 * Sends the button press, with the dialog and button index, to the held
 * ZRActivityAdjustFundDetail$2 instance.
 */
final class AdjustFundDetailButtonListener implements DialogInterface.OnClickListener {
  private final ZRActivityAdjustFundDetail$2 target;

  private AdjustFundDetailButtonListener(ZRActivityAdjustFundDetail$2 target) {
    this.target = target;
  }

  public static DialogInterface.OnClickListener create(ZRActivityAdjustFundDetail$2 target) {
    return new AdjustFundDetailButtonListener(target);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    target.confirmFollow(dialog, which);
  }
}
