package com.talneren.colorfulfund.service;

import java.io.Serializable;

final class SessionRequestFunc implements c.c.e {

    private final SessionManager sessionManager;

    private SessionRequestFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static c.c.e create(SessionManager sessionManager) {
        return new SessionRequestFunc(sessionManager);
    }

    @Override
    public Object call(Object signal) {
        return SessionManager.callRequestSession(sessionManager, (Serializable) signal);
    }

}
