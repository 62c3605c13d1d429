/*
 * Shared stateless onErrorResumeNext function: it logs the request error and returns an empty
 * Observable, so a failed request ends quietly instead of erroring.
 */
package com.talneren.colorfulfund.service;

final class ResumeOnErrorFunc implements rx.functions.Func1 {

    private static final ResumeOnErrorFunc instance = new ResumeOnErrorFunc();

    private ResumeOnErrorFunc() {
    }

    public static rx.functions.Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object throwable) {
        return SessionManager.logResumeOnError((Throwable) throwable);
    }

}
