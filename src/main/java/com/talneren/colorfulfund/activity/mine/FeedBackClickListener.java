package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards clicks to ZRActivityUserFeedBack.access$1800 with the clicked view, and holds the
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
    @LambdaForm$Hidden
    public void onClick(View view) {
        ZRActivityUserFeedBack.access$1800(activity, view);
    }
}
