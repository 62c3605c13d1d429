/*
 * Shows the user's portfolio assets: totals, a chart link, adjustment notices, and one row per
 * portfolio with detail, top-up and redeem actions. initViews2 wires the two lists and an RxBus
 * subscription, then asks the presenter for personal info; showData fills every view and list from
 * its MyProperty. Reloads happen on retry, on a tag-1 bus event, and when a purchase or redemption
 * started with request 272 returns RESULT_OK. The row adapter is an inner class, so it reaches the
 * presenter and starts activities through this activity.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.activity.fund.ZRActivityAdjustFundDetail;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupFundDetail;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupRedemption;
import com.talneren.colorfulfund.activity.fund.ZRActivityMultiFundApplyPurchase;
import com.talneren.colorfulfund.activity.fund.ZRActivityMyFundGroupDetail;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.data.model.mine.MyProperty;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.presenter.MyPropertyPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DialogUtil;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.ui.ZRScrollListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.ItemErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合资产：总资产、收益、处理中金额，资产分布，调仓提醒，各组合（含活动包）的资产与追加/赎回
 */
public class ZRActivityMyProperty extends ZRActivityToolBar<MyPropertyPresenter> implements ItemErrorView {
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;
    @Bind(R.id.tv_processing_amount)
    TextView tvProcessingAmount;
    @Bind(R.id.tv_chart)
    TextView tvChart;
    @Bind(R.id.lv_adjust)
    ZRScrollListView lvAdjust;
    @Bind(R.id.lv_property)
    ZRScrollListView lvProperty;

    /**
     * Regular portfolios followed by activity packages; row positions index this combined list.
     */
    private final List<MyProperty.Property> properties = new ArrayList<>();
    private final List<MyProperty.Adjust> adjusts = new ArrayList<>();
    private MyPropertyActionHandler adapter;
    private BaseListAdapter<MyProperty.Adjust> adjustAdapter;
    /**
     * Set by showData; the chart click reads its title and url.
     */
    private MyProperty.PropertyChart chart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_property;
    }

    @Override
    protected void initPresenter() {
        presenter = new MyPropertyPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("组合资产");
        adapter = new MyPropertyActionHandler(this, properties);
        lvProperty.setAdapter(adapter);
        lvProperty.setOnItemClickListener(MyPropertyItemClickListener.create(this));
        adjustAdapter = new BaseListAdapter<MyProperty.Adjust>(this, adjusts, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(int position, ViewHolder holder, MyProperty.Adjust item) {
                holder.setText(android.R.id.text1, item.info);
            }
        };
        lvAdjust.setAdapter(adjustAdapter);
        lvAdjust.setOnItemClickListener(MyPropertyItemSelectListener.create(this));
        // ZRActivityAdjustFundDetail 调仓后以 tag 1 发出页面地址
        RxBus.getInstance().observeTagged(1, String.class).compose(this.<String>bindToLifecycle())
                .subscribe(MyPropertyLoadedCallback.create(this), MyPropertyErrorCallback.getInstance());
        showLoading();
        presenter.loadPersonalInfo();
    }

    @Override
    protected void onReload() {
        presenter.loadPersonalInfo();
    }

    void onAdjusted(String url) {
        // The posted address is not used; any adjustment simply reloads everything.
        presenter.loadPersonalInfo();
    }

    static void logError(Throwable e) {
        Logger.error(e.getMessage());
    }

    /** 组合行 → 组合内基金占比 */
    void onPropertyItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ZRActivityGroupFundDetail.class);
        intent.putExtra("poCode", properties.get(position).poCode);
        startActivity(intent);
    }

    /** 调仓提醒 → 调仓信号页，地址中的参数一并带上 */
    void onAdjustItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url = adjusts.get(position).url;
        Bundle bundle = new Bundle();
        // The presenter fills the bundle from the query part of the address, and title and url are
        // added afterwards.
        presenter.putQueryParams(bundle, presenter.getQueryPart(url));
        bundle.putString("title", "调仓信号");
        bundle.putString("url", url);
        startActivity(new Intent(this, ZRActivityAdjustFundDetail.class).putExtras(bundle));
    }

    @OnClick(R.id.tv_chart)
    void onChartClick(View view) {
        Intent intent = new Intent(this, ZRActivityPullToRefreshWebView.class);
        intent.putExtra("title", chart.title);
        // The chart url is expanded by the presenter before the web view gets it.
        intent.putExtra("url", presenter.buildFullUrl(chart.url));
        startActivity(intent);
    }

    @Override
    public void showData(Object object) {
        MyProperty myProperty = ((PersonalInfo) object).myProperty;
        tvTotalAmount.setText(AppUtils.formatGroupedAmountString(myProperty.propertyTotalAmount));
        tvTotalIncome.setText("累计收益：" + myProperty.totalIncome + " 元");
        tvProcessingAmount.setText("处理中：" + myProperty.processingTotalAmount + " 元");
        chart = myProperty.propertyChart;
        tvChart.setText(chart.title + "  " + chart.subtitle);
        // The chart link is hidden when the presenter reports its url as empty.
        tvChart.setVisibility(presenter.isNotEmpty(chart.url) ? View.VISIBLE : View.GONE);
        properties.clear();
        properties.addAll(myProperty.propertyList);
        // Activity packages are appended after the regular portfolios.
        properties.addAll(myProperty.activityPropertyList);
        adapter.notifyDataSetChanged();
        adjusts.clear();
        adjusts.addAll(myProperty.adjustList);
        adjustAdapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void showError(String message) {
        showLoadFailed();
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 追加或赎回完成
        if (requestCode == 272 && resultCode == RESULT_OK) {
            presenter.loadPersonalInfo();
        }
    }

    /**
     * 组合行：资产、各银行卡上的资产，详情、追加（canBuy == 1）、赎回（canRedeem == 1）
     */
    class MyPropertyActionHandler extends BaseListAdapter<MyProperty.Property> {

        MyPropertyActionHandler(Context context, List<MyProperty.Property> data) {
            super(context, data, R.layout.lv_my_property_item);
        }

        @Override
        public void convert(int position, ViewHolder holder, MyProperty.Property item) {
            holder.setText(R.id.tv_po_name, item.poName);
            holder.setText(R.id.tv_balance, "资产：" + item.balance + " 元");
            holder.setText(R.id.tv_income, "收益：" + item.income + " 元");
            holder.setText(R.id.tv_processing, "处理中：" + item.processingAmount + " 元");
            // The processing line is hidden when its amount is empty.
            holder.getView(R.id.tv_processing).setVisibility(presenter.isNotEmpty(item.processingAmount) ? View.VISIBLE : View.GONE);
            StringBuilder banks = new StringBuilder();
            for (MyProperty.Property.BankInfo bank : item.bankInfos) {
                // Each bank adds one line of name, 尾号 with the tail from AppUtils.lastFourDigits,
                // and amount; e.g. two banks give two such lines joined by one newline, with none
                // before the first.
                banks.append(banks.length() > 0 ? "\n" : "").append(bank.bankName).append(" 尾号")
                        .append(AppUtils.lastFourDigits(bank.bankNo)).append("  ").append(bank.totalAmount).append(" 元");
            }
            holder.setText(R.id.tv_banks, banks);
            // With no banks the empty text is hidden.
            holder.getView(R.id.tv_banks).setVisibility(banks.length() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_detail).setOnClickListener(MyPropertyDetailClickListener.create(this, item));
            View buy = holder.getView(R.id.tv_buy);
            buy.setVisibility(item.canBuy == 1 ? View.VISIBLE : View.GONE);
            buy.setOnClickListener(MyPropertyActionClickListener.create(this, item));
            View redeem = holder.getView(R.id.tv_redeem);
            redeem.setVisibility(item.canRedeem == 1 ? View.VISIBLE : View.GONE);
            redeem.setOnClickListener(MyPropertyActionClickListener.create(this, item));
        }

        /** 追加或赎回，先过风险提示 */
        void onActionClick(MyProperty.Property property, View view) {
            // The view id picks the callback: tv_buy gets the first-action callback and any other
            // view gets the second.
            DialogUtil.showMaskDialog(ZRActivityMyProperty.this, view.getId() == R.id.tv_buy
                    ? MyPropertyFirstActionCallback.create(this, property)
                    : MyPropertySecondActionCallback.create(this, property));
        }

        void showDetail(MyProperty.Property property, View view) {
            Intent intent = new Intent(ZRActivityMyProperty.this, ZRActivityMyFundGroupDetail.class);
            intent.putExtra("poCode", property.poCode);
            intent.putExtra("poName", property.poName);
            startActivity(intent);
        }

        void performFirstAction(MyProperty.Property property) {
            Intent intent = new Intent(ZRActivityMyProperty.this, ZRActivityMultiFundApplyPurchase.class);
            intent.putExtra("poCode", property.poCode);
            // An empty money extra makes the purchase screen start with no amount filled in.
            intent.putExtra("money", "");
            // Request 272 makes onActivityResult reload the assets after a completed purchase.
            startActivityForResult(intent, 272);
        }

        void performSecondAction(MyProperty.Property property) {
            Intent intent = new Intent(ZRActivityMyProperty.this, ZRActivityGroupRedemption.class);
            intent.putExtra("poCode", property.poCode);
            // Same request code as the purchase, so a finished redemption reloads the assets too.
            startActivityForResult(intent, 272);
        }
    }
}
