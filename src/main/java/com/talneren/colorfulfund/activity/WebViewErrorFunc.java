package com.talneren.colorfulfund.activity;

import c.c.e;

/**
 * Holds no state, so one shared instance is used. It returns what the static onErrorFunc makes of
 * the Throwable.
 */
final class WebViewErrorFunc implements e {

    private static final WebViewErrorFunc INSTANCE = new WebViewErrorFunc();

    private WebViewErrorFunc() {
    }

    public static e getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object args) {
        return ZRActivityWebView.onErrorFunc((Throwable) args);
    }
}
