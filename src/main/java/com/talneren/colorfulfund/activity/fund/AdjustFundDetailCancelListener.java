/*
 * Routes a dialog cancel to ZRActivityAdjustFundDetail.reloadPage(DialogInterface) with the
 * cancelled dialog. It calls the one-argument overload, while AdjustFundDetailClickListener calls
 * the overload that also takes a button index.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

final class AdjustFundDetailCancelListener implements DialogInterface.OnCancelListener {
  private final ZRActivityAdjustFundDetail detail;

  private AdjustFundDetailCancelListener(ZRActivityAdjustFundDetail detail) {
    this.detail = detail;
  }

  public static DialogInterface.OnCancelListener create(ZRActivityAdjustFundDetail detail) {
    return new AdjustFundDetailCancelListener(detail);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    detail.reloadPage(dialog);
  }
}
