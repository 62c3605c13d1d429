package com.talneren.colorfulfund.service;

final class JumpToMainPageAction implements c.c.b_2 {

    private static final JumpToMainPageAction instance = new JumpToMainPageAction();

    private JumpToMainPageAction() {
    }

    public static c.c.b_2 create() {
        return instance;
    }

    @Override
    public void call(Object signal) {
        PageJumpManager.jumpToMainPage((Boolean) signal);
    }

}
