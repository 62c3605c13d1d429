/*
 * Routes a dialog button press to ZRActivityAdjustFundDetail.reloadPage(dialog, which), so the
 * two-argument overload gets both the dialog and the index of the pressed button.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

final class AdjustFundDetailClickListener implements DialogInterface.OnClickListener {
  private final ZRActivityAdjustFundDetail detail;

  private AdjustFundDetailClickListener(ZRActivityAdjustFundDetail detail) {
    this.detail = detail;
  }

  public static DialogInterface.OnClickListener create(ZRActivityAdjustFundDetail detail) {
    return new AdjustFundDetailClickListener(detail);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The index is passed on unchanged, so any branching on which button was pressed happens in
    // reloadPage.
    detail.reloadPage(dialog, which);
  }
}
