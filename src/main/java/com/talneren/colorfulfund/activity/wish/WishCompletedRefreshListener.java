/*
 * Handles pull-to-refresh on the completed-wishes screen: after a one-second delay it asks the
 * activity's presenter for the wish list, refreshes the empty-state views, then stops the spinner
 * unless the activity is finishing.
 */
package com.talneren.colorfulfund.activity.wish;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.talneren.colorfulfund.data.ZRApiInit;

class WishCompletedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ZRActivityWishCompleted activity;

    WishCompletedRefreshListener(ZRActivityWishCompleted activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // reload the list after a short delay
        new Handler().postDelayed(this::loadWishFund, 1000L);
    }

    final void loadWishFund() {
        activity.presenter.fetchWishDoneList(ZRApiInit.getInstance().getWishFundCode());
        // Recomputes title versus tip visibility from the list the activity currently holds.
        activity.openGallery();
        if (!activity.isFinishing()) {
            activity.wishSwipeLayout.setRefreshing(false);
        }
    }
}
