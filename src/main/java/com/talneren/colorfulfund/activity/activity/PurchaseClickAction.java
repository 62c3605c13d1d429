/*
 * Passes each throttled next-button click, cast to Void, to the held activity's onPurchaseClick,
 * which requests the join only when checkLogin passes.
 */
package com.talneren.colorfulfund.activity.activity;

import rx.functions.Action1;

final class PurchaseClickAction implements Action1 {
  private final ZRActivitySimulateApplyPurchase purchase;

  private PurchaseClickAction(ZRActivitySimulateApplyPurchase purchase) {
    this.purchase = purchase;
  }

  public static Action1 create(ZRActivitySimulateApplyPurchase purchase) {
    return new PurchaseClickAction(purchase);
  }

  @Override
  public void call(Object object) {
    purchase.onPurchaseClick((Void) object);
  }
}
