package com.talneren.colorfulfund.activity.mine;

import android.view.View;

/**
 * Forwards every click to ZRActivityTradeBill.onClick with the clicked view, and keeps the
 * activity reachable for as long as the listener is registered.
 */
final class TradeBillClickListener implements View.OnClickListener {
    private final ZRActivityTradeBill bill;

    private TradeBillClickListener(ZRActivityTradeBill bill) {
        this.bill = bill;
    }

    public static View.OnClickListener create(ZRActivityTradeBill bill) {
        return new TradeBillClickListener(bill);
    }

    @Override
    public void onClick(View view) {
        bill.onClick(view);
    }
}
