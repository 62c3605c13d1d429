package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards clicks to ZRActivityUpdateNickname.access$2000 with the clicked view, and holds the
 * activity strongly while registered.
 */
final class NicknameClickListener implements View.OnClickListener {
    private final ZRActivityUpdateNickname activity;

    private NicknameClickListener(ZRActivityUpdateNickname activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ZRActivityUpdateNickname activity) {
        return new NicknameClickListener(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        ZRActivityUpdateNickname.access$2000(activity, view);
    }
}
