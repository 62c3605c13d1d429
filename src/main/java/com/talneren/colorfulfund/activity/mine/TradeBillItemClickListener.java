package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to the static ZRActivityTradeBill.handleItemClick, with the held
 * activity as first argument and the other arguments unchanged.
 */
final class TradeBillItemClickListener implements AdapterView.OnItemClickListener {
    private final ZRActivityTradeBill activity;

    private TradeBillItemClickListener(ZRActivityTradeBill activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(ZRActivityTradeBill activity) {
        return new TradeBillItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZRActivityTradeBill.handleItemClick(activity, parent, view, position, id);
    }
}
