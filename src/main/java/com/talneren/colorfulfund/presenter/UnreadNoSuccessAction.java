/*
 * Serves as getUnreadNo's doOnNext action. Each emitted item is cast to
 * GetUnreadNo4FortuneMgrMsg4C and passed to handleUnreadNo, so the stream must emit only that
 * type.
 */
package com.talneren.colorfulfund.presenter;

import com.talneren.colorfulfund.data.response.fortunemanager.GetUnreadNo4FortuneMgrMsg4C;

import rx.functions.Action1;

final class UnreadNoSuccessAction implements Action1 {

    private final HomePresenter _presenter;

    private UnreadNoSuccessAction(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static Action1 create(HomePresenter presenter) {
        return new UnreadNoSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        _presenter.handleUnreadNo((GetUnreadNo4FortuneMgrMsg4C) o);
    }
}
