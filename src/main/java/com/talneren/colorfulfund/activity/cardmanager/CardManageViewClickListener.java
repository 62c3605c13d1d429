/*
 * Passes View clicks on to onViewClick on the card-management action handler. The same listener
 * type can be set on any view, and the handler receives the View that was clicked.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.view.View;

final class CardManageViewClickListener implements View.OnClickListener {
  private final ZRActivityCardManage.CardManageActionHandler handler;

  private CardManageViewClickListener(ZRActivityCardManage.CardManageActionHandler cardManageCaller) {
    this.handler = cardManageCaller;
  }

  public static View.OnClickListener create(ZRActivityCardManage.CardManageActionHandler cardManageCaller) {
    return new CardManageViewClickListener(cardManageCaller);
  }

  @Override
  public void onClick(View view) {
    this.handler.onViewClick(view);
  }
}
