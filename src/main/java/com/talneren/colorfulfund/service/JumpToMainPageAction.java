/*
 * Shared stateless action that runs for each main-page signal that passed the filter, handing the
 * Boolean to PageJumpManager.jumpToMainPage to start navigation.
 */
package com.talneren.colorfulfund.service;

final class JumpToMainPageAction implements rx.functions.Action1 {

    private static final JumpToMainPageAction instance = new JumpToMainPageAction();

    private JumpToMainPageAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object signal) {
        PageJumpManager.jumpToMainPage((Boolean) signal);
    }

}
