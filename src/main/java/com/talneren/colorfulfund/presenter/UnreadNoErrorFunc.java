/*
 * Serves as getUnreadNo's onErrorResumeNext function. It passes the Throwable to
 * handleUnreadNoErrorResult and returns that Observable as the replacement stream.
 */
package com.talneren.colorfulfund.presenter;

import rx.functions.Func1;

final class UnreadNoErrorFunc implements Func1 {

    private final HomePresenter _presenter;

    private UnreadNoErrorFunc(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static Func1 create(HomePresenter presenter) {
        return new UnreadNoErrorFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        return _presenter.handleUnreadNoErrorResult((Throwable) o);
    }
}
