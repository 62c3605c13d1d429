/*
 * Connects the app's ActionCallback to the card-management activity. Each onAction call triggers
 * refreshData, so whoever holds this callback can reload the activity's data without a direct
 * reference to it.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import com.talneren.colorfulfund.callback.ActionCallback;

final class CardManageRefreshListener implements ActionCallback {
  private final ZRActivityCardManage activity;

  private CardManageRefreshListener(ZRActivityCardManage cardManageCaller) {
    this.activity = cardManageCaller;
  }

  public static ActionCallback create(ZRActivityCardManage cardManageCaller) {
    return new CardManageRefreshListener(cardManageCaller);
  }

  @Override
  public void onAction() {
    this.activity.refreshData();
  }
}
