/*
 * Wraps the DuoCaiBao activity as a View.OnClickListener: every click on a view it is set on is
 * passed to the activity's own onClick.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;

final class DuoCaiBaoClickListener implements View.OnClickListener {
	private final ZRActivityDuoCaiBao activity;

	private DuoCaiBaoClickListener(final ZRActivityDuoCaiBao activity) {
		this.activity = activity;
	}

	/**
	 * Each call builds a new listener bound to the given activity.
	 */
	public static View.OnClickListener create(final ZRActivityDuoCaiBao activity) {
        return new DuoCaiBaoClickListener(activity);
    }
	
	@Override
	public void onClick(final View view) {
		 activity.onClick(view);
	}
	
}
