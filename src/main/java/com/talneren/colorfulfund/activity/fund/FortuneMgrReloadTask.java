package com.talneren.colorfulfund.activity.fund;

/**
 * Runnable wrapper that runs the activity's delayed load of older messages when posted.
 */
final class FortuneMgrReloadTask implements Runnable {
  private final ZRActivityFortuneMgr mgr;

  private FortuneMgrReloadTask(ZRActivityFortuneMgr mgr) {
    this.mgr = mgr;
  }

  public static Runnable create(ZRActivityFortuneMgr mgr) {
    return new FortuneMgrReloadTask(mgr);
  }

  @Override
  public void run() {
    mgr.loadOlderMessages();
  }
}
