package com.talneren.colorfulfund.activity.mine;

import android.view.View;

/**
 * Routes to onCompleteClick. ModifyLoginPasswordClickListener routes to onSendCodeClick instead, so the
 * two are not interchangeable.
 */
final class ModifyLoginPasswordSaveClickListener implements View.OnClickListener {
    private final ZRActivityModifyLoginPassword activity;

    private ModifyLoginPasswordSaveClickListener(ZRActivityModifyLoginPassword activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ZRActivityModifyLoginPassword activity) {
        return new ModifyLoginPasswordSaveClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCompleteClick(view);
    }
}
