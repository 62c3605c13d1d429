package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards item clicks to access$2000. MyPropertyItemSelectListener has the same interface but
 * calls access$2200, so the attached one decides the handler.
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
        ZRActivityMyProperty.access$2000(activity, parent, view, position, id);
    }
}
