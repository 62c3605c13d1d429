/*
 * Shows the sub-trades of one order as a list. initViews2 reads orderId and the title from the
 * starting intent and attaches an adapter over an empty histories list. initPresenter shows
 * loading and asks the presenter for that order's history. The SubTradeHistoryList reply replaces
 * the list contents, refreshes the adapter, and switches between an empty state and the content
 * with an optional redemption note. Either image opens an in-app web page.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.mine.SubTradeHistoryList;
import com.talneren.colorfulfund.presenter.SubTradeHistoryPresenter;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.TradeErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>描述：订单详情
 */
public class ZRActivitySubTradeBillDetail extends ZRActivityToolBar<SubTradeHistoryPresenter> implements TradeErrorView {

    @Bind(R.id.lv_trade_bill_detail)
    ZRListView lvTradeBillDetail;
    @Bind(R.id.tv_redemption_mark)
    TextView tvRedemptionMark;
    private String title;

    private SubTradeHistoryPresenter presenter;

    private String orderId;
    /**
     * List backing the adapter; showData changes its contents in place instead of assigning a new
     * list.
     */
    private List<SubTradeHistoryList.SubTradeHistory> histories;
    private SubTradeHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_trade_bill_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new SubTradeHistoryPresenter(this, this);
        presenter.start();

        showLoading();
        // The fetch relies on orderId being set by readArguments in initViews2; if the intent had
        // no extras it is still null here.
        presenter.fetchSubTradeHistory(orderId);
    }

    @Override
    public void initViews2() {
        histories = new ArrayList<>();

        readArguments();
        // The toolbar text is the passed title followed by 详情; for example, title "Buy" gives
        // "Buy详情".
        setToolbarTitle(title + "详情");

        adapter = new SubTradeHistoryAdapter(this, histories, R.layout.lv_sub_trade_bill_detail_item);
        lvTradeBillDetail.setAdapter(adapter);
    }

    private void readArguments() {
        // Without extras, both orderId and title stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            title = bundle.getString("title");
        }
    }

    @OnClick({R.id.img_ym_support_detail, R.id.img_ym_detail})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Both ids fall through to one branch that opens the web view with a fixed title and
            // the URL from ZRApiInit.
            case R.id.img_ym_support_detail:
            case R.id.img_ym_detail:
                intent.putExtra("title", "盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(Object object) {
        if (object instanceof SubTradeHistoryList) {
            SubTradeHistoryList list = (SubTradeHistoryList) object;

            // Contents are replaced in place on the list the adapter was built with, and
            // notifyDataSetChanged then redraws the rows.
            histories.clear();
            histories.addAll(list.subTradeHistoryList);

            adapter.notifyDataSetChanged();

            // An empty reply shows the ic_empty view, and the redemption mark visibility is then
            // left as it was.
            if (histories.size() == 0) {
                showEmpty(R.mipmap.ic_empty, "暂无数据");
            } else {
                showContent();
                // The mark is shown or hidden on every non-empty reply, according to
                // isShowRedemptionMark.
                if (list.isShowRedemptionMark) {
                    tvRedemptionMark.setVisibility(View.VISIBLE);
                } else {
                    tvRedemptionMark.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Errors are only toasted; the list keeps its previous contents.
        showShortToast(msg);
    }

    /**
     * Row adapter: convert fills one row's five text views from a SubTradeHistory, using the
     * values as given with no formatting.
     */
    class SubTradeHistoryAdapter extends BaseListAdapter<SubTradeHistoryList.SubTradeHistory> {

        public SubTradeHistoryAdapter(Context context, List<SubTradeHistoryList.SubTradeHistory> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(int position, ViewHolder holder, SubTradeHistoryList.SubTradeHistory data) {
            holder.setText(R.id.tv_fund_name, data.fundName);
            holder.setText(R.id.tv_status, data.status);
            holder.setText(R.id.tv_date, data.confirmDate);
            holder.setText(R.id.tv_money, data.tradeAmount);
            holder.setText(R.id.tv_procedure_charge, data.fee);
        }
    }
}
