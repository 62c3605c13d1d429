/*
 * flatMap function bound to one SessionManager: each tick or signal, whether Long or Boolean, is
 * cast to Serializable and turned into a refresh-session request Observable.
 */
package com.talneren.colorfulfund.service;

import java.io.Serializable;

final class SessionRequestFunc implements rx.functions.Func1 {

    private final SessionManager sessionManager;

    private SessionRequestFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static rx.functions.Func1 create(SessionManager sessionManager) {
        return new SessionRequestFunc(sessionManager);
    }

    @Override
    public Object call(Object signal) {
        return SessionManager.callRequestSession(sessionManager, (Serializable) signal);
    }

}
