package com.talneren.colorfulfund.service;

final class SaveSidAction implements c.c.b_2 {

    private static final SaveSidAction instance = new SaveSidAction();

    private SaveSidAction() {
    }

    public static c.c.b_2 create() {
        return instance;
    }

    @Override
    public void call(Object sid) {

        SessionManager.saveSid((String) sid);
    }

}
