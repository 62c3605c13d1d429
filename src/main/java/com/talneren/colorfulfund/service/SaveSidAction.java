/*
 * Shared stateless handler for each sid from a successful session refresh, storing it in
 * preferences through SessionManager.saveSid.
 */
package com.talneren.colorfulfund.service;

final class SaveSidAction implements rx.functions.Action1 {

    private static final SaveSidAction instance = new SaveSidAction();

    private SaveSidAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object sid) {

        SessionManager.saveSid((String) sid);
    }

}
