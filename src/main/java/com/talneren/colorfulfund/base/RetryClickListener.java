/*
 * Click listener that forwards each click to the given BaseLoadingFragment's onRetryClicked, which
 * shows loading and calls loadData; the fragment installs it on its load-failed view.
 */
package com.talneren.colorfulfund.base;

import android.view.View;

/*package*/ final class RetryClickListener implements View.OnClickListener {
    private final BaseLoadingFragment fragment;

    public static View.OnClickListener create(BaseLoadingFragment fragment) {
        return new RetryClickListener(fragment);
    }

    private RetryClickListener(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        fragment.onRetryClicked(view);
    }
}
