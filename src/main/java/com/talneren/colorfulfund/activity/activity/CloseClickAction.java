/*
 * Passes each emitted click item, cast to Void, to the held purchase activity's onCloseClick,
 * which finishes that activity; wired to the activity-rule text.
 */
package com.talneren.colorfulfund.activity.activity;

import rx.functions.Action1;

final class CloseClickAction implements Action1 {
  private final ZRActivitySimulateApplyPurchase purchase;

  private CloseClickAction(ZRActivitySimulateApplyPurchase purchase) {
    this.purchase = purchase;
  }

  public static Action1 create(ZRActivitySimulateApplyPurchase purchase) {
    return new CloseClickAction(purchase);
  }

  @Override
  public void call(Object object) {
    purchase.onCloseClick((Void) object);
  }
}
