/*
 * Runnable that calls ZRActivityFundDynamic.stopRefreshing when run, so ending a refresh can be
 * posted or delayed like any other task.
 */
package com.talneren.colorfulfund.activity.fund;

final class FundDynamicLoadTask implements Runnable {
  private final ZRActivityFundDynamic dynamic;

  private FundDynamicLoadTask(ZRActivityFundDynamic dynamic) {
    this.dynamic = dynamic;
  }

  public static Runnable create(ZRActivityFundDynamic dynamic) {
    return new FundDynamicLoadTask(dynamic);
  }

  @Override
  public void run() {
    dynamic.stopRefreshing();
  }
}
