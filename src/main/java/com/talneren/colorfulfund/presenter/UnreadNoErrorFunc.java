package com.talneren.colorfulfund.presenter;

import c.c.e;

/**
 * Adapter that forwards the Throwable to handleUnreadNoErrorResult and returns that method's
 * result.
 */
final class UnreadNoErrorFunc implements e {

    private final HomePresenter _presenter;

    private UnreadNoErrorFunc(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static e create(HomePresenter presenter) {
        return new UnreadNoErrorFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        return _presenter.handleUnreadNoErrorResult((Throwable) o);
    }
}
