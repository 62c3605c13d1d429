/*
 * Shared stateless doOnError hook for each session request: it logs the failure through
 * SessionManager.logDoOnError, and a later step swallows the error.
 */
package com.talneren.colorfulfund.service;

final class LogErrorAction implements rx.functions.Action1 {

    private static final LogErrorAction instance = new LogErrorAction();

    private LogErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        SessionManager.logDoOnError((Throwable) throwable);
    }

}
