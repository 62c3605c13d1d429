package com.talneren.colorfulfund.activity.fund;

/**
 * Runnable wrapper so the scroll to the newest message can be posted or scheduled.
 */
final class FortuneMgrLoadTask implements Runnable {
  private final ZRActivityFortuneMgr mgr;

  private FortuneMgrLoadTask(ZRActivityFortuneMgr mgr) {
    this.mgr = mgr;
  }

  public static Runnable create(ZRActivityFortuneMgr mgr) {
    return new FortuneMgrLoadTask(mgr);
  }

  @Override
  public void run() {
    mgr.onScrollToBottom();
  }
}
