/*
 * Subscribed to loggedOutSubject with the session-polling subscription: on any emission, whatever
 * its Boolean value, it logs and unsubscribes, which stops timed and signalled refresh requests.
 */
package com.talneren.colorfulfund.service;

import rx.Subscription;

final class UnsubscribeOnSignalAction implements rx.functions.Action1 {

    private final Subscription subscription;

    private UnsubscribeOnSignalAction(Subscription subscription) {
        this.subscription = subscription;
    }

    public static rx.functions.Action1 create(Subscription subscription) {
        return new UnsubscribeOnSignalAction(subscription);
    }

    @Override
    public void call(Object signal) {
        SessionManager.unsubscribeOnSignal(subscription, (Boolean) signal);
    }

}
