/*
 * Subscribed to loggedOutSubject with the sid-saving subscription: on any emission, whatever its
 * Boolean value, it logs and unsubscribes, so later sids are no longer stored.
 */
package com.talneren.colorfulfund.service;

import rx.Subscription;

final class UnsubscribeOnTimerAction implements rx.functions.Action1 {

    private final Subscription subscription;

    private UnsubscribeOnTimerAction(Subscription subscription) {
        this.subscription = subscription;
    }

    public static rx.functions.Action1 create(Subscription subscription) {
        return new UnsubscribeOnTimerAction(subscription);
    }

    @Override
    public void call(Object signal) {
        SessionManager.unsubscribeOnTimer(subscription, (Boolean) signal);
    }

}
