package com.talneren.colorfulfund.presenter;

import c.c.e;

/**
 * Adapter that forwards the Throwable to handleResetUnreadNoErrorResult and returns that method's
 * result.
 */
final class ResetUnreadErrorFunc implements e {

    private final HomePresenter _presenter;

    private ResetUnreadErrorFunc(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static e create(HomePresenter presenter) {
        return new ResetUnreadErrorFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        return _presenter.handleResetUnreadNoErrorResult((Throwable) o);
    }
}
