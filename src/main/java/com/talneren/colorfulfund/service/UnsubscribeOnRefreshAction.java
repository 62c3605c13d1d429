/*
 * Subscribed to loggedOutSubject with the auto-login subscription: on any emission, whatever its
 * Boolean value, it logs and unsubscribes, which stops throttled relogins.
 */
package com.talneren.colorfulfund.service;

import rx.Subscription;

final class UnsubscribeOnRefreshAction implements rx.functions.Action1 {

    private final Subscription subscription;

    private UnsubscribeOnRefreshAction(Subscription subscription) {
        this.subscription = subscription;
    }

    public static rx.functions.Action1 create(Subscription subscription) {
        return new UnsubscribeOnRefreshAction(subscription);
    }

    @Override
    public void call(Object signal) {
        SessionManager.unsubscribeOnRefresh(subscription, (Boolean) signal);
    }

}
