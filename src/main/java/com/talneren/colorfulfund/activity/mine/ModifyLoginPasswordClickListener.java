package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Routes to access$1500. ModifyLoginPasswordSaveClickListener routes to access$1600, so attaching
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
    @LambdaForm$Hidden
    public void onClick(View view) {
        ZRActivityModifyLoginPassword.access$1500(activity, view);
    }
}
