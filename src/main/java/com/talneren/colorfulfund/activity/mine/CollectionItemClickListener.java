/*
 * Forwards list item clicks, with parent, view, position and row id unchanged, to the
 * ZRActivityCollection passed at create time, keeping that activity referenced while registered.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.AdapterView;

final class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    private final ZRActivityCollection activity;

    private CollectionItemClickListener(ZRActivityCollection activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static AdapterView.OnItemClickListener create(ZRActivityCollection activity) {
        return new CollectionItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }
}
