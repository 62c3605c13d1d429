/*
 * Shared stateless filter for the main-page signal: a value passes only when
 * PageJumpManager.isTrueMainPage finds it is Boolean.TRUE.
 */
package com.talneren.colorfulfund.service;

final class MainPageTrueFunc implements rx.functions.Func1 {

    private static final MainPageTrueFunc instance = new MainPageTrueFunc();

    private MainPageTrueFunc() {
    }

    public static rx.functions.Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object signal) {
        return PageJumpManager.isTrueMainPage((Boolean) signal);
    }

}
