/*
 * Wraps autoRefresh on the card-management activity as a Runnable, so anything that runs
 * Runnables, such as a posted or delayed task, can trigger it.
 */
package com.talneren.colorfulfund.activity.cardmanager;

final class CardManageRunnable implements Runnable {
  private final ZRActivityCardManage activity;

  private CardManageRunnable(ZRActivityCardManage cardManageCaller) {
    this.activity = cardManageCaller;
  }

  public static Runnable create(ZRActivityCardManage cardManageCaller) {
    return new CardManageRunnable(cardManageCaller);
  }

  @Override
  public void run() {
    this.activity.autoRefresh();
  }
}
