package com.talneren.colorfulfund.activity.fund;

import c.c.b_2;

final class FixedInvestmentTextListener implements b_2 {
  private final ZRActivityFixedInvestment investment;

  private FixedInvestmentTextListener(ZRActivityFixedInvestment investment) {
    this.investment = investment;
  }

  public static b_2 create(ZRActivityFixedInvestment investment) {
    return new FixedInvestmentTextListener(investment);
  }

  @Override
  public void call(Object arg) {
    // The argument must be a CharSequence; anything else throws ClassCastException before the
    // handler runs.
    investment.handleTextChange((CharSequence) arg);
  }
}
