/*
 * Click listener that passes the clicked view to ZRActivityFortuneMgr.openHelp on the activity
 * given to create.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;

final class FortuneMgrClickListener implements View.OnClickListener {
  private final ZRActivityFortuneMgr mgr;

  private FortuneMgrClickListener(ZRActivityFortuneMgr mgr) {
    this.mgr = mgr;
  }

  public static View.OnClickListener create(ZRActivityFortuneMgr mgr) {
    return new FortuneMgrClickListener(mgr);
  }

  @Override
  public void onClick(View v) {
    mgr.openHelp(v);
  }
}
