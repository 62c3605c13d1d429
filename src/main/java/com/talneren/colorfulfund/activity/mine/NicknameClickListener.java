package com.talneren.colorfulfund.activity.mine;

import android.view.View;

/**
 * Forwards clicks to ZRActivityUpdateNickname.onSaveClicked with the clicked view, and holds the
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
    public void onClick(View view) {
        activity.onSaveClicked(view);
    }
}
