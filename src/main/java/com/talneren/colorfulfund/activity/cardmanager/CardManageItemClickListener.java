/*
 * Passes list item clicks from an AdapterView on to onCardItemClick on the card-management
 * activity. It sends the parent, row view, position and row id unchanged, and the factory gives
 * callers only the plain listener interface.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.view.View;
import android.widget.AdapterView;

final class CardManageItemClickListener implements AdapterView.OnItemClickListener {
  private final ZRActivityCardManage activity;

  private CardManageItemClickListener(ZRActivityCardManage cardManageCaller) {
    this.activity = cardManageCaller;
  }

  public static AdapterView.OnItemClickListener create(ZRActivityCardManage cardManageCaller) {
    return new CardManageItemClickListener(cardManageCaller);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    this.activity.onCardItemClick(parent, view, position, id);
  }
}
