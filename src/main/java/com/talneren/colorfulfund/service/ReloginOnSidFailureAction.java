package com.talneren.colorfulfund.service;

final class ReloginOnSidFailureAction implements c.c.b_2 {

    private final SessionManager sessionManager;

    private ReloginOnSidFailureAction(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static c.c.b_2 create(SessionManager sessionManager) {
        return new ReloginOnSidFailureAction(sessionManager);
    }

    @Override
    public void call(Object sid) {
        sessionManager.reloginOnSidFailure((String) sid);
    }

}
