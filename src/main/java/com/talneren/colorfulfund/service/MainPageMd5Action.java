/*
 * Action bound to one PageJumpManager that forwards each md5 key from its md5Signal to that
 * manager's private dispatch through the static bridge callDispatchMd5.
 */
package com.talneren.colorfulfund.service;

final class MainPageMd5Action implements rx.functions.Action1 {

    private final PageJumpManager pageJumpManager;

    private MainPageMd5Action(PageJumpManager pageJumpManager) {
        this.pageJumpManager = pageJumpManager;
    }

    public static rx.functions.Action1 create(PageJumpManager pageJumpManager) {
        return new MainPageMd5Action(pageJumpManager);
    }

    @Override
    public void call(Object md5Key) {
        PageJumpManager.callDispatchMd5(pageJumpManager, (String) md5Key);
    }

}
