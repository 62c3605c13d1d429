package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards item clicks to onPropertyItemClick. MyPropertyItemSelectListener has the same interface but
 * calls onAdjustItemClick, so the attached one decides the handler.
 */
final class MyPropertyItemClickListener implements AdapterView.OnItemClickListener {
    private final ZRActivityMyProperty activity;

    private MyPropertyItemClickListener(ZRActivityMyProperty activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(ZRActivityMyProperty activity) {
        return new MyPropertyItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onPropertyItemClick(parent, view, position, id);
    }
}
