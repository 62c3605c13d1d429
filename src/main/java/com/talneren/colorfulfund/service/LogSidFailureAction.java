/*
 * Error handler of the sid-saving subscription: one shared stateless instance casts the failure to
 * Throwable and logs it through SessionManager.logSidUpdateError.
 */
package com.talneren.colorfulfund.service;

final class LogSidFailureAction implements rx.functions.Action1 {

    private static final LogSidFailureAction instance = new LogSidFailureAction();

    private LogSidFailureAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        SessionManager.logSidUpdateError((Throwable) throwable);
    }

}
