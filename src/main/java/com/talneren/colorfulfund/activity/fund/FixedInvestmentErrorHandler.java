package com.talneren.colorfulfund.activity.fund;

import c.c.b_2;

/**
 * Stateless, so one shared instance passes every error to the static handler.
 */
final class FixedInvestmentErrorHandler implements b_2 {
  private static final FixedInvestmentErrorHandler instance = new FixedInvestmentErrorHandler();

  private FixedInvestmentErrorHandler() {
  }

  public static b_2 get() {
    return instance;
  }

  @Override
  public void call(Object arg) {
    ZRActivityFixedInvestment.handleTextChangeError((Throwable) arg);
  }
}
