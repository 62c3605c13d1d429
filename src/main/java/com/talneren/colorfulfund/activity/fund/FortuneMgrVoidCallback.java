package com.talneren.colorfulfund.activity.fund;

import c.c.b_2;

final class FortuneMgrVoidCallback implements b_2 {
  private final ZRActivityFortuneMgr mgr;

  private FortuneMgrVoidCallback(ZRActivityFortuneMgr mgr) {
    this.mgr = mgr;
  }

  public static b_2 create(ZRActivityFortuneMgr mgr) {
    return new FortuneMgrVoidCallback(mgr);
  }

  @Override
  public void call(Object arg) {
    // Void has no instances, so only a null argument passes this cast.
    mgr.onLoginEvent((Void) arg);
  }
}
