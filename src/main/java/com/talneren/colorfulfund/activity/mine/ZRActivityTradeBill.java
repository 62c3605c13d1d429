/*
 * Lists the user's trade bills, one row per portfolio, and opens a detail screen for a tapped row.
 * initPresenter starts the presenter, and initViews2 attaches the adapter and calls
 * fetchTradeHistory. The result lands in showData, which refills the shared bills list and
 * switches between the empty and content states. The same fetch runs again from onReload and after
 * a detail screen returns 200; failures show the load-failed state plus a toast.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.mine.TradeBillList;
import com.talneren.colorfulfund.presenter.TradeBillPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.QuoteErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易账单：每个组合一行，点开为该组合的交易流水（ZRActivityTradeBillDetail）
 */
public class ZRActivityTradeBill extends ZRActivityToolBar<TradeBillPresenter> implements QuoteErrorView {
    @Bind(R.id.lv_trade_bill)
    ZRListView lvTradeBill;

    /**
     * The list instance handed to the adapter; it is refilled in place so the adapter keeps
     * reading the same object.
     */
    private final List<TradeBillList.TradeBill> bills = new ArrayList<>();
    private BaseListAdapter<TradeBillList.TradeBill> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_bill;
    }

    @Override
    protected void initPresenter() {
        presenter = new TradeBillPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("交易账单");
        adapter = new TradeBillAdapter(this, bills);
        lvTradeBill.setAdapter(adapter);
        lvTradeBill.setOnItemClickListener(TradeBillItemClickListener.create(this));
        // The loading state is shown before the first fetch; showData or showError replaces it.
        showLoading();
        presenter.fetchTradeHistory();
    }

    @Override
    protected void onReload() {
        presenter.fetchTradeHistory();
    }

    /**
     * The view binder wires this to both detail images; either one opens the web page whose
     * address comes from ZRApiInit, with a fixed title.
     */
    void onClick(View view) {
        Intent intent = new Intent(this, ZRActivityPullToRefreshWebView.class);
        intent.putExtra("title", "盈米财富");
        intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
        startActivity(intent);
    }

    void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ZRActivityTradeBillDetail.class);
        // position indexes bills directly, so it must match the row order the adapter shows.
        intent.putExtra("tradeBill", bills.get(position));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 流水页关闭时回传 200，撤单后重新拉取
        if (resultCode == 200) {
            presenter.fetchTradeHistory();
        }
    }

    @Override
    public void showData(Object object) {
        bills.clear();
        bills.addAll(((TradeBillList) object).tradeBillList);
        adapter.notifyDataSetChanged();
        if (bills.isEmpty()) {
            showEmpty(R.mipmap.ic_empty, "暂无数据");
        } else {
            showContent();
        }
    }

    @Override
    public void showError(String message) {
        showLoadFailed();
        showToast(message);
    }

    private static class TradeBillAdapter extends BaseListAdapter<TradeBillList.TradeBill> {
        TradeBillAdapter(Context context, List<TradeBillList.TradeBill> data) {
            super(context, data, R.layout.lv_trade_bill_item);
        }

        @Override
        public void convert(int position, ViewHolder holder, TradeBillList.TradeBill item) {
            holder.setText(R.id.tv_group_name, item.fundName);
            // Values are concatenated as they print, so a fundAmount printing as 1000.00 gives
            // 基金成本：1000.00 元.
            holder.setText(R.id.tv_money, "基金成本：" + item.fundAmount + " 元");
            holder.setText(R.id.tv_income, "收益：" + item.fundProfit + " 元");
            holder.setText(R.id.tv_bank, item.bankName + " 尾号" + AppUtils.lastFourDigits(item.bankCardNo));
        }
    }
}
