/*
 * Passes list item long clicks on to onCardItemLongClick on the card-management activity and
 * returns that method's boolean to Android. A true result marks the long click as consumed.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.view.View;
import android.widget.AdapterView;

final class CardManageItemLongClickListener implements AdapterView.OnItemLongClickListener {
  private final ZRActivityCardManage activity;

  private CardManageItemLongClickListener(ZRActivityCardManage cardManageCaller) {
    this.activity = cardManageCaller;
  }

  public static AdapterView.OnItemLongClickListener create(ZRActivityCardManage cardManageCaller) {
    return new CardManageItemLongClickListener(cardManageCaller);
  }

  @Override
  public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    return this.activity.onCardItemLongClick(parent, view, position, id);
  }
}
