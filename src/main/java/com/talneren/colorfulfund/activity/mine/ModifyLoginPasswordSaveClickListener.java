package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Routes to access$1600. ModifyLoginPasswordClickListener routes to access$1500 instead, so the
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
    @LambdaForm$Hidden
    public void onClick(View view) {
        ZRActivityModifyLoginPassword.access$1600(activity, view);
    }
}
