package com.talneren.colorfulfund.activity.activity;

import c.c.b_2;

/**
 * Routes the activity-rule click, cast to Void, to onCloseClick, which finishes the activity.
 */
final class CloseClickAction implements b_2 {
  private final ZRActivitySimulateApplyPurchase purchase;

  private CloseClickAction(ZRActivitySimulateApplyPurchase purchase) {
    this.purchase = purchase;
  }

  public static b_2 create(ZRActivitySimulateApplyPurchase purchase) {
    return new CloseClickAction(purchase);
  }

  @Override
  public void call(Object object) {
    purchase.onCloseClick((Void) object);
  }
}
