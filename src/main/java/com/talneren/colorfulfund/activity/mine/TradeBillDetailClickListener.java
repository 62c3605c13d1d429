/*
 * Ties one trade bill detail entry to a view, so a click asks the TradeBillDetailAdapter to open
 * its sub-bill detail with that entry and the clicked view.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import com.talneren.colorfulfund.data.model.mine.TradeBillList;

final class TradeBillDetailClickListener implements View.OnClickListener {
    private final ZRActivityTradeBillDetail.TradeBillDetailAdapter holder;
    /**
     * Captured at create time and never replaced, so a row showing a different entry needs a new
     * listener.
     */
    private final TradeBillList.TradeBillDetail detail;

    private TradeBillDetailClickListener(ZRActivityTradeBillDetail.TradeBillDetailAdapter holder, TradeBillList.TradeBillDetail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    public static View.OnClickListener create(ZRActivityTradeBillDetail.TradeBillDetailAdapter holder, TradeBillList.TradeBillDetail detail) {
        return new TradeBillDetailClickListener(holder, detail);
    }

    @Override
    public void onClick(View view) {
        holder.openSubBillDetail(detail, view);
    }
}
