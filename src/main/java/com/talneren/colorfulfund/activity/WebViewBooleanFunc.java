package com.talneren.colorfulfund.activity;

import c.c.e;

/**
 * Holds no state, so one shared instance is used. It returns the result of onBooleanFunc for the
 * Boolean value.
 */
final class WebViewBooleanFunc implements e {

  private static final WebViewBooleanFunc INSTANCE = new WebViewBooleanFunc();

  private WebViewBooleanFunc() {
  }

  public static e getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object args) {
    return ZRActivityWebView.onBooleanFunc((Boolean) args);
  }
}
