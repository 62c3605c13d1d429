/*
 * Adapts an Rx error callback to HomePresenter. It serves as resetUnreadNo's doOnError action,
 * casting the emitted object to Throwable and calling handleResetUnreadNoError.
 */
package com.talneren.colorfulfund.presenter;

import rx.functions.Action1;

final class ResetUnreadErrorAction implements Action1 {

    private final HomePresenter _presenter;

    private ResetUnreadErrorAction(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static Action1 create(HomePresenter presenter) {
        return new ResetUnreadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        _presenter.handleResetUnreadNoError((Throwable) o);
    }
}
