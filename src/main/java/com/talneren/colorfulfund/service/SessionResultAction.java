/*
 * doOnNext hook bound to one SessionManager: it casts each API reply to RefreshUserSession and
 * passes it to handleSession, which routes it by code to the sid or auto-login subject.
 */
package com.talneren.colorfulfund.service;

import com.talneren.colorfulfund.data.response.user.RefreshUserSession;

final class SessionResultAction implements rx.functions.Action1 {

    private final SessionManager sessionManager;

    private SessionResultAction(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static rx.functions.Action1 create(SessionManager sessionManager) {
        return new SessionResultAction(sessionManager);
    }

    @Override
    public void call(Object refreshUserSession) {
        SessionManager.callHandleSession(sessionManager, (RefreshUserSession) refreshUserSession);
    }

}
