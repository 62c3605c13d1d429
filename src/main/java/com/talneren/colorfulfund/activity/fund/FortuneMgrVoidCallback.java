/*
 * Rx Action1 that casts its value to Void and hands it to ZRActivityFortuneMgr.startLogin, so it
 * only fits streams that emit null.
 */
package com.talneren.colorfulfund.activity.fund;

import rx.functions.Action1;

final class FortuneMgrVoidCallback implements Action1 {
  private final ZRActivityFortuneMgr mgr;

  private FortuneMgrVoidCallback(ZRActivityFortuneMgr mgr) {
    this.mgr = mgr;
  }

  public static Action1 create(ZRActivityFortuneMgr mgr) {
    return new FortuneMgrVoidCallback(mgr);
  }

  @Override
  public void call(Object arg) {
    mgr.startLogin((Void) arg);
  }
}
