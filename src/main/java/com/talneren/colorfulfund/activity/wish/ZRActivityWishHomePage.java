/*
 * Shows the wish fund portfolio named by the poCode extra and how many wishes are done. initViews2
 * shows the loading state and calls onReload, which asks the presenter for the wish list of
 * poCode. showData fills the text views, and a button opens ZRActivityWishCompleted.
 */
package com.talneren.colorfulfund.activity.wish;

import android.content.Intent;
import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.model.wish.WishDoneListInfo;
import com.talneren.colorfulfund.presenter.WishDonePresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.view2.HistoryErrorView;

/**
 * 许愿首页：心愿基金组合信息与已完成的心愿。extra poCode = 心愿基金组合代码
 */
public class ZRActivityWishHomePage extends ZRActivityToolBar<WishDonePresenter> implements HistoryErrorView {

    private String poCode;
    /**
     * Set on the first successful load; afterwards showError only shows a toast and leaves the
     * displayed data in place.
     */
    private boolean loaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_home_page;
    }

    @Override
    protected void initPresenter() {
        presenter = new WishDonePresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("许愿");
        poCode = getIntent().getStringExtra("poCode");
        findViewById(R.id.btn_wish_completed).setOnClickListener(
                v -> startActivity(new Intent(this, ZRActivityWishCompleted.class)));
        showLoading();
        onReload();
    }

    @Override
    protected void onReload() {
        presenter.fetchWishDoneList(poCode);
    }

    @Override
    public void showData(Object object) {
        WishDoneListInfo info = (WishDoneListInfo) object;
        loaded = true;
        showContent();
        setText(R.id.tv_po_name, info.poName);
        // %% prints a literal percent sign.
        setText(R.id.tv_expected_roe, String.format("预期年化收益率 %s%%", info.expectedYearlyRoe));
        setText(R.id.tv_risk_level, "风险等级 " + info.riskLevel);
        // Amounts go through AppUtils.formatAmount before they are placed in the range and monthly
        // lines.
        setText(R.id.tv_buy_range, String.format("%s - %s元", AppUtils.formatAmount(info.minBuyAmount), AppUtils.formatAmount(info.maxBuyAmount)));
        setText(R.id.tv_periodical_amount, String.format("每月定投 %s元", AppUtils.formatAmount(info.periodicalAmount)));
        // %d counts the wishDoneList entries, so three entries give 已完成 3 个心愿.
        setText(R.id.tv_wish_done_count, String.format("已完成 %d 个心愿", info.wishDoneList.size()));
    }

    /**
     * Looks the TextView up by id on every call instead of caching it.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void showError(String message) {
        if (!loaded) {
            showLoadFailed();
        }
        showToast(message);
    }
}
