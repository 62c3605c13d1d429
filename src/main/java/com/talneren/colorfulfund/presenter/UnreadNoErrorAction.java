package com.talneren.colorfulfund.presenter;

import c.c.b_2;

/**
 * Adapter that forwards the error value, cast to Throwable, to handleUnreadNoError.
 */
final class UnreadNoErrorAction implements b_2 {

    private final HomePresenter _presenter;

    private UnreadNoErrorAction(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static b_2 create(HomePresenter presenter) {
        return new UnreadNoErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        _presenter.handleUnreadNoError((Throwable) o);
    }
}
