/*
 * Serves as resetUnreadNo's doOnNext action. Each emitted item is cast to
 * ResetUnreadNo4FortuneMgrMsg and passed to handleResetUnreadNo, so the stream must emit only that
 * type.
 */
package com.talneren.colorfulfund.presenter;

import com.talneren.colorfulfund.data.response.fortunemanager.ResetUnreadNo4FortuneMgrMsg;

import rx.functions.Action1;

final class ResetUnreadSuccessAction implements Action1 {

    private final HomePresenter _presenter;

    private ResetUnreadSuccessAction(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static Action1 create(HomePresenter presenter) {
        return new ResetUnreadSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        _presenter.handleResetUnreadNo((ResetUnreadNo4FortuneMgrMsg) o);
    }
}
