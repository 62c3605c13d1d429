/*
 * Rx Action1 that casts each emitted value to CharSequence and passes it to
 * ZRActivityFixedInvestment.validateAmount on the captured activity.
 */
package com.talneren.colorfulfund.activity.fund;

import rx.functions.Action1;

final class FixedInvestmentTextListener implements Action1 {
  private final ZRActivityFixedInvestment investment;

  private FixedInvestmentTextListener(ZRActivityFixedInvestment investment) {
    this.investment = investment;
  }

  public static Action1 create(ZRActivityFixedInvestment investment) {
    return new FixedInvestmentTextListener(investment);
  }

  @Override
  public void call(Object arg) {
    // Values that are not a CharSequence fail this cast with ClassCastException.
    investment.validateAmount((CharSequence) arg);
  }
}
