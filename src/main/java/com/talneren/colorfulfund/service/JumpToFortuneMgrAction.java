package com.talneren.colorfulfund.service;

final class JumpToFortuneMgrAction implements c.c.b_2 {

    private static final JumpToFortuneMgrAction instance = new JumpToFortuneMgrAction();

    private JumpToFortuneMgrAction() {
    }

    public static c.c.b_2 create() {
        return instance;
    }

    @Override
    public void call(Object signal) {
        PageJumpManager.jumpToFortuneMgr((Boolean) signal);
    }

}
