/*
 * RxJava Action1 callback that casts each emitted value to ResetUnreadNo4FortuneMgrMsg and hands
 * it, with the Subscriber fixed at creation, to ApiManager.handleResetUnreadCount; any other type
 * throws ClassCastException.
 */
package com.talneren.colorfulfund.network;

import com.talneren.colorfulfund.data.response.fortunemanager.ResetUnreadNo4FortuneMgrMsg;

import rx.Subscriber;
import rx.functions.Action1;

final class ResetUnreadHandler implements Action1 {
    private final Subscriber target;
    private ResetUnreadHandler(final Subscriber target) { this.target = target; }
    public static Action1 create(final Subscriber target) {
        return new ResetUnreadHandler(target);
    }
    @Override public void call(final Object resetUnreadNo) {
        ApiManager.handleResetUnreadCount(this.target, (ResetUnreadNo4FortuneMgrMsg) resetUnreadNo);
    }
}
