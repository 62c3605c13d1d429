package com.talneren.colorfulfund.service;

final class LogAutoLoginErrorAction implements c.c.b_2 {

    private static final LogAutoLoginErrorAction instance = new LogAutoLoginErrorAction();

    private LogAutoLoginErrorAction() {
    }

    public static c.c.b_2 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        SessionManager.logAutoLoginError((Throwable) throwable);
    }

}
