package com.talneren.colorfulfund.presenter;

import c.c.b_2;

/**
 * Adapter that forwards the error value, cast to Throwable, to handleResetUnreadNoError.
 */
final class ResetUnreadErrorAction implements b_2 {

    private final HomePresenter _presenter;

    private ResetUnreadErrorAction(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static b_2 create(HomePresenter presenter) {
        return new ResetUnreadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        _presenter.handleResetUnreadNoError((Throwable) o);
    }
}
