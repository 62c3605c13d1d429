/*
 * Shared stateless action that runs for each fortune-manager signal that passed the filter,
 * casting it to Boolean and starting the fortune-manager navigation.
 */
package com.talneren.colorfulfund.service;

final class JumpToFortuneMgrAction implements rx.functions.Action1 {

    private static final JumpToFortuneMgrAction instance = new JumpToFortuneMgrAction();

    private JumpToFortuneMgrAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object signal) {
        PageJumpManager.jumpToFortuneMgr((Boolean) signal);
    }

}
