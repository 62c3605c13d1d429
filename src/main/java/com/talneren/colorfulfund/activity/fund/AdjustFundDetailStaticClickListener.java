/*
 * Hands a dialog button press to the static AdjustFundDetailWebViewClient.onFollowCancelled, with
 * no activity or client instance held.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.DialogInterface;

final class AdjustFundDetailStaticClickListener implements DialogInterface.OnClickListener {
  /**
   * One stateless instance is built when the class loads, so get() always returns the same object
   * and it can serve any number of dialogs.
   */
  private static final AdjustFundDetailStaticClickListener instance = new AdjustFundDetailStaticClickListener();

  private AdjustFundDetailStaticClickListener() {
  }

  public static DialogInterface.OnClickListener get() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AdjustFundDetailWebViewClient.onFollowCancelled(dialog, which);
  }
}
