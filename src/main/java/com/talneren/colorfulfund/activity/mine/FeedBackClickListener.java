package com.talneren.colorfulfund.activity.mine;

import android.view.View;

/**
 * Forwards clicks to ZRActivityUserFeedBack.onSubmitClicked with the clicked view, and holds the
 * activity strongly while registered.
 */
final class FeedBackClickListener implements View.OnClickListener {
    private final ZRActivityUserFeedBack activity;

    private FeedBackClickListener(ZRActivityUserFeedBack activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ZRActivityUserFeedBack activity) {
        return new FeedBackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClicked(view);
    }
}
