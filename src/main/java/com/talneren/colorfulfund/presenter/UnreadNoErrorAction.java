/*
 * Serves as getUnreadNo's doOnError action. It casts the emitted object to Throwable and passes it
 * to handleUnreadNoError on the presenter it was created with.
 */
package com.talneren.colorfulfund.presenter;

import rx.functions.Action1;

final class UnreadNoErrorAction implements Action1 {

    private final HomePresenter _presenter;

    private UnreadNoErrorAction(HomePresenter presenter) {
        _presenter = presenter;
    }

    public static Action1 create(HomePresenter presenter) {
        return new UnreadNoErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        _presenter.handleUnreadNoError((Throwable) o);
    }
}
