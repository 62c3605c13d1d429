/*
 * RxJava Action1 callback that casts each emitted value to RefreshUserSession and passes it, with
 * the Subscriber captured at creation, to ApiManager.handleRefreshSession; any other type throws
 * ClassCastException.
 */
package com.talneren.colorfulfund.network;

import com.talneren.colorfulfund.data.response.user.RefreshUserSession;

import rx.Subscriber;
import rx.functions.Action1;

final class RefreshSessionHandler implements Action1 {
    private final Subscriber target;
    private RefreshSessionHandler(final Subscriber target) { this.target = target; }
    public static Action1 create(final Subscriber target) {
        return new RefreshSessionHandler(target);
    }
    @Override public void call(final Object refreshUserSession) {
        ApiManager.handleRefreshSession(this.target, (RefreshUserSession) refreshUserSession);
    }
}
