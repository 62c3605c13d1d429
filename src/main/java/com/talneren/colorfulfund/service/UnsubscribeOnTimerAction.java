package com.talneren.colorfulfund.service;

import c.h_2;

final class UnsubscribeOnTimerAction implements c.c.b_2 {

    private final h_2 subscription;

    private UnsubscribeOnTimerAction(h_2 subscription) {
        this.subscription = subscription;
    }

    public static c.c.b_2 create(h_2 subscription) {
        return new UnsubscribeOnTimerAction(subscription);
    }

    @Override
    public void call(Object signal) {
        SessionManager.unsubscribeOnTimer(subscription, (Boolean) signal);
    }

}
