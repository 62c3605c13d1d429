package com.talneren.colorfulfund.service;

final class LogSidFailureAction implements c.c.b_2 {

    private static final LogSidFailureAction instance = new LogSidFailureAction();

    private LogSidFailureAction() {
    }

    public static c.c.b_2 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        SessionManager.logSidUpdateError((Throwable) throwable);
    }

}
