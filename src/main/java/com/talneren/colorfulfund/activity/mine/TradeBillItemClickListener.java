/*
 * Holds one trade bill activity and hands every row click in a list to it; instances come only
 * from create, since the constructor is private.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to ZRActivityTradeBill.handleItemClick with the arguments unchanged.
 */
final class TradeBillItemClickListener implements AdapterView.OnItemClickListener {
    private final ZRActivityTradeBill activity;

    private TradeBillItemClickListener(ZRActivityTradeBill activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on each call, so each list it is set on keeps its own reference to
     * the given activity.
     */
    public static AdapterView.OnItemClickListener create(ZRActivityTradeBill activity) {
        return new TradeBillItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.handleItemClick(parent, view, position, id);
    }
}
