/*
 * Passes each value from an RxJava stream on to onAddCardClicked on the card-management activity.
 * The cast to Void lets only null through, which matches a Void click stream.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import rx.functions.Action1;

final class CardManageVoidAction implements Action1 {
  private final ZRActivityCardManage activity;

  private CardManageVoidAction(ZRActivityCardManage cardManageCaller) {
    this.activity = cardManageCaller;
  }

  public static Action1 create(ZRActivityCardManage cardManageCaller) {
    return new CardManageVoidAction(cardManageCaller);
  }

  @Override
  public void call(Object value) {
    this.activity.onAddCardClicked((Void) value);
  }
}
