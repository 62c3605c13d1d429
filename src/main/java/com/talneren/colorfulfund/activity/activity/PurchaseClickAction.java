package com.talneren.colorfulfund.activity.activity;

import c.c.b_2;

/**
 * Click action for the next button; the argument is cast to Void before onPurchaseClick runs.
 */
final class PurchaseClickAction implements b_2 {
  private final ZRActivitySimulateApplyPurchase purchase;

  private PurchaseClickAction(ZRActivitySimulateApplyPurchase purchase) {
    this.purchase = purchase;
  }

  public static b_2 create(ZRActivitySimulateApplyPurchase purchase) {
    return new PurchaseClickAction(purchase);
  }

  @Override
  public void call(Object object) {
    purchase.onPurchaseClick((Void) object);
  }
}
