/*
 * Runs when a dialog is cancelled, since it implements OnCancelListener, and forwards that dialog
 * to ZRActivityAdjustFundDetail.reloadPage2 rather than to reloadPage.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

final class AdjustFundDetailDismissListener implements DialogInterface.OnCancelListener {
  private final ZRActivityAdjustFundDetail detail;

  private AdjustFundDetailDismissListener(ZRActivityAdjustFundDetail detail) {
    this.detail = detail;
  }

  public static DialogInterface.OnCancelListener create(ZRActivityAdjustFundDetail detail) {
    return new AdjustFundDetailDismissListener(detail);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    detail.reloadPage2(dialog);
  }
}
