/*
 * Stateless Rx function shared as one instance: it casts its input to Throwable and returns
 * whatever the web-view activity's static logErrorAndReturnDefault returns for that error.
 */
package com.talneren.colorfulfund.activity;

import rx.functions.Func1;

final class WebViewErrorFunc implements Func1 {

    private static final WebViewErrorFunc INSTANCE = new WebViewErrorFunc();

    private WebViewErrorFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object args) {
        return ZRActivityWebView.logErrorAndReturnDefault((Throwable) args);
    }
}
