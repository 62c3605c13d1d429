/*
 * Serves as resetUnreadNo's onErrorResumeNext function. It hands the Throwable to
 * handleResetUnreadNoErrorResult and returns that Observable as the replacement stream.
 */
package com.talneren.colorfulfund.presenter;

import rx.functions.Func1;

final class ResetUnreadErrorFunc implements Func1 {

    private final HomePresenter _presenter;

    private ResetUnreadErrorFunc(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static Func1 create(HomePresenter presenter) {
        return new ResetUnreadErrorFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        return _presenter.handleResetUnreadNoErrorResult((Throwable) o);
    }
}
