/*
 * Runnable calling navigateToMain on the held purchase activity; the activity posts it on a
 * Handler two seconds after a successful join.
 */
package com.talneren.colorfulfund.activity.activity;

final class NavigateToMainRunnable implements Runnable {
  private final ZRActivitySimulateApplyPurchase purchase;

  private NavigateToMainRunnable(ZRActivitySimulateApplyPurchase purchase) {
    this.purchase = purchase;
  }

  public static Runnable create(ZRActivitySimulateApplyPurchase purchase) {
    return new NavigateToMainRunnable(purchase);
  }

  @Override
  public void run() {
    purchase.navigateToMain();
  }
}
