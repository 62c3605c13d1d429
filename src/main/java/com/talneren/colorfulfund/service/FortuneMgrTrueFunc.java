/*
 * Shared stateless filter for the fortune-manager signal: it passes each Boolean to
 * PageJumpManager.isTrueFortuneMgr, which lets only Boolean.TRUE through.
 */
package com.talneren.colorfulfund.service;

final class FortuneMgrTrueFunc implements rx.functions.Func1 {

    private static final FortuneMgrTrueFunc instance = new FortuneMgrTrueFunc();

    private FortuneMgrTrueFunc() {
    }

    public static rx.functions.Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object signal) {
        return PageJumpManager.isTrueFortuneMgr((Boolean) signal);
    }

}
