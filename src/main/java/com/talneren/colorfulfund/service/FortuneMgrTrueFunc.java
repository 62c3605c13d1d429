package com.talneren.colorfulfund.service;

final class FortuneMgrTrueFunc implements c.c.e {

    private static final FortuneMgrTrueFunc instance = new FortuneMgrTrueFunc();

    private FortuneMgrTrueFunc() {
    }

    public static c.c.e create() {
        return instance;
    }

    @Override
    public Object call(Object signal) {
        return PageJumpManager.isTrueFortuneMgr((Boolean) signal);
    }

}
