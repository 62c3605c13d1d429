package com.talneren.colorfulfund.service;

final class ResumeOnErrorFunc implements c.c.e {

    private static final ResumeOnErrorFunc instance = new ResumeOnErrorFunc();

    private ResumeOnErrorFunc() {
    }

    public static c.c.e create() {
        return instance;
    }

    @Override
    public Object call(Object throwable) {
        return SessionManager.logResumeOnError((Throwable) throwable);
    }

}
