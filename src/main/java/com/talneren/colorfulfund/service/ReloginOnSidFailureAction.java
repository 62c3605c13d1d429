/*
 * Success handler of the auto-login subscription: it holds one SessionManager and passes each
 * throttled session-timeout message to reloginOnSidFailure on the main thread.
 */
package com.talneren.colorfulfund.service;

final class ReloginOnSidFailureAction implements rx.functions.Action1 {

    private final SessionManager sessionManager;

    private ReloginOnSidFailureAction(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static rx.functions.Action1 create(SessionManager sessionManager) {
        return new ReloginOnSidFailureAction(sessionManager);
    }

    @Override
    public void call(Object sid) {
        sessionManager.reloginOnSidFailure((String) sid);
    }

}
