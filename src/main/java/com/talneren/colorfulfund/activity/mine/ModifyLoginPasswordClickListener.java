package com.talneren.colorfulfund.activity.mine;

import android.view.View;

/**
 * Routes to onSendCodeClick. ModifyLoginPasswordSaveClickListener routes to onCompleteClick, so attaching
 * the wrong one changes which activity code runs.
 */
final class ModifyLoginPasswordClickListener implements View.OnClickListener {
    private final ZRActivityModifyLoginPassword activity;

    private ModifyLoginPasswordClickListener(ZRActivityModifyLoginPassword activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ZRActivityModifyLoginPassword activity) {
        return new ModifyLoginPasswordClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSendCodeClick(view);
    }
}
