package com.talneren.colorfulfund.service;

final class MainPageTrueFunc implements c.c.e {

    private static final MainPageTrueFunc instance = new MainPageTrueFunc();

    private MainPageTrueFunc() {
    }

    public static c.c.e create() {
        return instance;
    }

    @Override
    public Object call(Object signal) {
        return PageJumpManager.isTrueMainPage((Boolean) signal);
    }

}
