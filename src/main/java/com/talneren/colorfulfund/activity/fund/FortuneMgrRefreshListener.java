/*
 * Each SwipeRefreshLayout pull-to-refresh gesture calls ZRActivityFortuneMgr.refreshMessages on
 * the captured activity. The refresh callback has no arguments, so nothing else is passed on.
 */
package com.talneren.colorfulfund.activity.fund;

import android.support.v4.widget.SwipeRefreshLayout;

final class FortuneMgrRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ZRActivityFortuneMgr mgr;

  private FortuneMgrRefreshListener(ZRActivityFortuneMgr mgr) {
    this.mgr = mgr;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ZRActivityFortuneMgr mgr) {
    return new FortuneMgrRefreshListener(mgr);
  }

  @Override
  public void onRefresh() {
    mgr.refreshMessages();
  }
}
