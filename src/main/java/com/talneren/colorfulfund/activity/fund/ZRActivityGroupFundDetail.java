/*
 * Shows one portfolio: its total asset, its profit and the funds it holds. initData creates the
 * presenter and shows the loading state. initViews2 reads poCode from the intent, sets up the
 * toolbar and the list, and requests the detail. A GroupFundDetailModel arriving in showData fills
 * the list and switches to the content view; an error switches to the failed view, and onReload
 * requests the same poCode again. Tapping a fund row opens that fund's detail screen, and tapping
 * either info icon opens a web page.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.trade.GroupFundDetailItem;
import com.talneren.colorfulfund.data.model.trade.GroupFundDetailModel;
import com.talneren.colorfulfund.presenter.GroupFundDetailPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.ui.ZRScrollListView;
import com.talneren.colorfulfund.ui.ZRTextView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.WithdrawErrorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ZRActivityGroupFundDetail extends
        ZRActivityToolBar<GroupFundDetailPresenter> implements WithdrawErrorView {
    @Bind(R.id.tv_group_amount)
    TextView tvGroupAmount;
    @Bind(R.id.tv_group_income)
    TextView tvGroupIncome;
    @Bind(R.id.img_ym_support_detail)
    ImageView imgYmSupportDetail;
    @Bind(R.id.view_content_container)
    LinearLayout viewContentContainer;
    @Bind(R.id.tv_loading_tip)
    ZRTextView tvLoadingTip;
    @Bind(R.id.view_loading)
    LinearLayout viewLoading;
    @Bind(R.id.tv_loadingfail_tip)
    ZRTextView tvLoadingfailTip;
    @Bind(R.id.view_loading_fail)
    LinearLayout viewLoadingFail;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.text_empty)
    ZRTextView textEmpty;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.img_ym_detail)
    ImageView imgYmDetail;
    @Bind(R.id.tv_guoshou)
    TextView tvGuoshou;
    @Bind(R.id.lv_detail)
    ZRScrollListView lvDetail;
    /**
     * The adapter is given this same list instance. showDetail changes the list in place and then
     * notifies the adapter, which keeps the list view in step.
     */
    private List<GroupFundDetailItem> detailItems = new ArrayList<>();
    private FundDetailAdapter adapter;
    private GroupFundDetailPresenter presenter;
    /**
     * Read from the intent in initViews2() and reused by onReload(), so a retry requests the same
     * portfolio.
     */
    private String poCode;

    /**
     * Each row shows the fund name, its amount and its percentage. The percentage arrives as a
     * fraction and is converted by formatPercent.
     */
    private static class FundDetailAdapter extends BaseListAdapter<GroupFundDetailItem> {

        private FundDetailAdapter(Context context, List<GroupFundDetailItem> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(int position, ViewHolder holder, GroupFundDetailItem item) {
            holder.setText(R.id.tv_name, item.fundName);
            holder.setText(R.id.tv_amount, item.fundAmount);
            holder.setText(R.id.tv_percent, formatPercent(item.fundPercentage));
        }

        /**
         * The fraction is multiplied by 100 with BigDecimal before it is formatted. For example,
         * "0.25" times 100 gives "25.00". A value that is not a number makes the BigDecimal
         * constructor throw NumberFormatException.
         */
        private String formatPercent(String percent) {
            BigDecimal decimal = new BigDecimal(percent);
            percent = decimal.multiply(new BigDecimal(100)).toString();
            return AppUtils.formatGroupedAmountString(percent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_fund_detail;
    }

    @Override
    protected void initData() {
        presenter = new GroupFundDetailPresenter(this, this);
        presenter.start();
        // The loading state is shown before any request is sent. showContent or showLoadFailed
        // replaces it later.
        showLoading();
    }

    @Override
    public void showData(Object data) {
        // Only a GroupFundDetailModel is handled. The content view appears only after the rows and
        // totals have been filled in.
        if (data instanceof GroupFundDetailModel) {
            GroupFundDetailModel model = (GroupFundDetailModel) data;
            showDetail(model);
            showContent();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The message is dropped and the failed view is shown instead. onReload() repeats the same
        // request.
        showLoadFailed();
    }


    @Override
    public void initViews2() {
        // The request and every reload use this value exactly as it was read. If the intent has no
        // "poCode" extra, it is null.
        poCode = getIntent().getStringExtra("poCode");
        initToolbar();
        initList();
        // The request is made after initList, so the adapter already exists when showDetail calls
        // notifyDataSetChanged.
        presenter.loadGroupFundDetail(poCode);
    }

    @OnClick({ R.id.img_ym_detail, R.id.img_ym_support_detail })
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_ym_detail:
            // Both icons fall through to the same action: a pull-to-refresh web view with a fixed
            // title and the URL from ZRApiInit.
            case R.id.img_ym_support_detail:
                intent.putExtra("title", "盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
        }
    }

    private void initList() {
        adapter = new FundDetailAdapter(activity, detailItems, R.layout.item_group_fund_detail);
        lvDetail.setAdapter(adapter);
        // Row taps are routed through FundGroupDetailItemClickListener, which is built from this
        // activity.
        lvDetail.setOnItemClickListener(FundGroupDetailItemClickListener.create(this));
    }

    /**
     * 组合内基金行 → 基金详情
     */
    void onFundArrangementItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into detailItems. The fund's code is sent under
        // the key "poCode", and its name under "poName".
        Intent intent = new Intent(this, ZRActivityFundDetail.class);
        intent.putExtra("poCode", detailItems.get(position).fundCode);
        intent.putExtra("poName", detailItems.get(position).fundName);
        startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleTextColor(Color.WHITE);
        setNavigationIcon(R.mipmap.back_white);
        // The toolbar and the status bar use the same titlebar_bg colour, with white title text
        // and a white back icon.
        setToolbarBackgroundColor(getResources().getColor(R.color.titlebar_bg));
        setStatusBarColor(getResources().getColor(R.color.titlebar_bg));
    }

    @Override
    public void onReload() {
        // The stored poCode is reused, so a retry asks for the same portfolio as the first
        // request.
        presenter.loadGroupFundDetail(poCode);
    }

    private void showDetail(GroupFundDetailModel model) {
        // The rows are replaced rather than appended, so a reload that succeeds does not duplicate
        // funds.
        detailItems.clear();
        detailItems.addAll(model.items);
        setToolbarTitle(model.poName);
        tvGroupAmount.setText(AppUtils.formatGroupedAmountString(model.poTotalAsset));
        // The profit is placed into the text as received, with no formatting, unlike the total
        // asset on the line above.
        tvGroupIncome.setText("组合收益：" + model.profit + "元");
        adapter.notifyDataSetChanged();
    }
}
