package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Despite its name this is an OnItemClickListener, so it fires on clicks, not on selection
 * changes. Clicks go to onAdjustItemClick.
 */
final class MyPropertyItemSelectListener implements AdapterView.OnItemClickListener {
    private final ZRActivityMyProperty activity;

    private MyPropertyItemSelectListener(ZRActivityMyProperty activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(ZRActivityMyProperty activity) {
        return new MyPropertyItemSelectListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onAdjustItemClick(parent, view, position, id);
    }
}
