/*
 * Stateless Rx function shared as one instance: it casts each input to Boolean and returns what
 * the web-view activity's static toBoolean returns for it.
 */
package com.talneren.colorfulfund.activity;

import rx.functions.Func1;

final class WebViewBooleanFunc implements Func1 {

  private static final WebViewBooleanFunc INSTANCE = new WebViewBooleanFunc();

  private WebViewBooleanFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object args) {
    return ZRActivityWebView.toBoolean((Boolean) args);
  }
}
