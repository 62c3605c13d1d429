package com.talneren.colorfulfund.service;

final class LogErrorAction implements c.c.b_2 {

    private static final LogErrorAction instance = new LogErrorAction();

    private LogErrorAction() {
    }

    public static c.c.b_2 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        SessionManager.logDoOnError((Throwable) throwable);
    }

}
