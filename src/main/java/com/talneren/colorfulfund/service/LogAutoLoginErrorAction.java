/*
 * Error handler of the auto-login subscription in SessionManager: one shared stateless instance
 * casts the failure to Throwable and logs its localized message.
 */
package com.talneren.colorfulfund.service;

final class LogAutoLoginErrorAction implements rx.functions.Action1 {

    private static final LogAutoLoginErrorAction instance = new LogAutoLoginErrorAction();

    private LogAutoLoginErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        SessionManager.logAutoLoginError((Throwable) throwable);
    }

}
