/*
 * Raw rx Action1 that casts whatever it receives to Throwable and hands it to the static
 * ZRActivityFixedInvestment.logError.
 */
package com.talneren.colorfulfund.activity.fund;

import rx.functions.Action1;

final class FixedInvestmentErrorHandler implements Action1 {
  /**
   * Stateless, so one eagerly built instance is shared by every caller of get().
   */
  private static final FixedInvestmentErrorHandler instance = new FixedInvestmentErrorHandler();

  private FixedInvestmentErrorHandler() {
  }

  public static Action1 get() {
    return instance;
  }

  @Override
  public void call(Object arg) {
    // A non-Throwable argument fails this cast with ClassCastException, while null passes through.
    ZRActivityFixedInvestment.logError((Throwable) arg);
  }
}
