/*
 * Passes key events from a View on to onViewKey on the card-management action handler. Its boolean
 * result goes back to Android, where true means the event was handled and is not dispatched
 * further.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.view.KeyEvent;
import android.view.View;

final class CardManageKeyListener implements View.OnKeyListener {
  private final ZRActivityCardManage.CardManageActionHandler handler;

  private CardManageKeyListener(ZRActivityCardManage.CardManageActionHandler cardManageCaller) {
    this.handler = cardManageCaller;
  }

  public static View.OnKeyListener create(ZRActivityCardManage.CardManageActionHandler cardManageCaller) {
    return new CardManageKeyListener(cardManageCaller);
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    return this.handler.onViewKey(view, keyCode, event);
  }
}
