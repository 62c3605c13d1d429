/*
 * Shows fund-manager updates in a pull-to-refresh list and opens a detail or web page for a tapped
 * entry. initPresenter shows the loading view and asks PoManagerPresenter for messages. The answer
 * comes back through showData, which refills fundList and switches to content or the empty view,
 * or through showResult, which shows the load-failed view. fundList is the shared state: showData
 * fills it and onItemClick reads it by the tapped item's position. Back and toolbar navigation
 * both set RESULT_CANCELED before leaving.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.adapter.FundDynamicAdapter;
import com.talneren.colorfulfund.data.model.fund.FundManager;
import com.talneren.colorfulfund.data.response.trade.AdjustPo1_6;
import com.talneren.colorfulfund.presenter.PoManagerPresenter;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.ui.ZRSyLinearLayoutManager;
import com.talneren.colorfulfund.view2.ResetView;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline screen of fund-manager updates. It is the ResetView for PoManagerPresenter, which
 * reports results through showData and showResult.
 */
public class ZRActivityFundDynamic extends ZRActivityToolBar<PoManagerPresenter> implements
        ResetView {

    private List<FundManager> fundList = new ArrayList<>();
    private int pageNum = 0;
    private FundDynamicAdapter adapter;
    private PoManagerPresenter presenter;
    @Bind(R.id.time_line_recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_dynamic;
    }

    @Override
    protected void initPresenter() {
        // The loading view stays until the first showData or showResult replaces it.
        showLoading();
        presenter = new PoManagerPresenter(this, this);
        presenter.start();
        presenter.loadPoManagerMessages();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("管家动态");
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R
                .color.holo_green_light, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(() -> onPullRefresh());
        ZRSyLinearLayoutManager layoutManager = new ZRSyLinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // The adapter is given fundList itself, which showData later refills in place.
        adapter = new FundDynamicAdapter(this, fundList);
        recycler.setAdapter(adapter);
        // The listener's item argument is cast to FundDynamicAdapter.ItemHolder in onItemClick.
        adapter.setOnItemClickListener((view, item) -> onItemClick(view, item));
    }

    // Stops the refresh indicator after a fixed delay
    final void onPullRefresh() {
        // Handler() binds to the calling thread's looper, here the UI thread of the refresh
        // callback, so stopRefreshing runs on that thread 2000 ms later.
        new Handler().postDelayed(() -> stopRefreshing(), 2000);
    }

    final void stopRefreshing() {
        // The delayed callback can fire after the activity has started finishing, so the view is
        // left alone in that case.
        if (!isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    void onItemClick(View view, Object item) {
        FundDynamicAdapter.ItemHolder holder = (FundDynamicAdapter.ItemHolder) item;
        // Adjust items react only when the entry's isNeedAdjustFund is true; a tap on any other
        // adjust entry does nothing.
        if (holder.item instanceof FundDynamicAdapter.AdjustItem) {
            if (fundList.get(holder.position).isNeedAdjustFund()) {
                if (LoginStatus.getInstance().isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.putExtra("title", "调仓信号");
                    intent.putExtra("adjustTitle", fundList.get(holder.position).getAdjustTitle());
                    intent.putExtra("url", fundList.get(holder.position).getUrl());
                    String poCode = fundList.get(holder.position).getPoCode();
                    intent.putExtra("poCode", poCode);
                    intent.setClass(this, ZRActivityAdjustFundDetail.class);
                    startActivity(intent);
                } else {
                    // When not logged in, no detail screen opens; the login screen is started for
                    // a result with request code 272 instead.
                    toLogin(272);
                }
            }
        } else {
            // Every other item type opens the web view only for a non-empty url; calling isEmpty
            // requires getUrl to return non-null.
            String url = fundList.get(holder.position).getUrl();
            if (!url.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("title", "管家动态");
                intent.putExtra("url", url);
                intent.setClass(ZRActivityFundDynamic.this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showMessage(CharSequence text) {
        showProgress(text);
    }

    @Override
    public void onReset() {
        hideProgress();
    }

    @Override
    public void onReload() {
        // Reissues the initial request; its outcome again arrives in showData or showResult.
        presenter.loadPoManagerMessages();
    }

    @Override
    public void showData(Object object) {
        if (object instanceof FundManager) {
            FundManager fundManager = (FundManager) object;
            // The list is cleared and refilled rather than reassigned, so the object the adapter
            // holds is the one updated here.
            fundList.clear();
            fundList.addAll(fundManager.getDatas());
            // If getDatas returns 0 entries the empty view is shown; with 3 entries the content
            // view is shown and the adapter redraws all 3.
            if (fundList.size() == 0) {
                showEmpty(R.mipmap.ic_empty, "暂无数据");
            } else {
                showContent();
                adapter.notifyDataSetChanged();
            }
        } else if (object instanceof AdjustPo1_6) {
            AdjustPo1_6 adjustPo1_6 = (AdjustPo1_6) object;
            showToast(adjustPo1_6.msg);
            // After the adjust message is shown, the list is requested again, which leads to
            // another showData with a FundManager.
            presenter.loadPoManagerMessages();
        }
    }

    @Override
    public void showResult(String errorCode, String msg) {
        // errorCode and msg are not used, so every failure shows the same load-failed view.
        showLoadFailed();
    }

    @Override
    public void onBackPressed() {
        // setResult only reaches the caller if it is called before the activity finishes, so it
        // runs before super.
        setCanceledResult();
        super.onBackPressed();
    }

    @Override
    public void onNavigationBack() {
        setCanceledResult();
        super.onNavigationBack();
    }

    private void setCanceledResult() {
        this.setResult(RESULT_CANCELED);
    }

    public void toLogin(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, ZRActivityLogin.class);
        startActivityForResult(intent, requestCode);
        // The enter and exit animations are passed as resource ids looked up by name and the
        // "anim" type.
        overridePendingTransition(ResourceUtil.getResourceId("push_up_in", "anim"),
                ResourceUtil.getResourceId("anim_still", "anim"));
    }
}
