/*
 * Lists the user's bank cards with pull-to-refresh, loading them through
 * FundBuyPresenter.queryDuocaiBaoRechargeInfo and showing FundPoInfo.userPayments. The presenter
 * replies through the ChangePasswordView methods. The which_activity extra picks the mode: without
 * it the page only manages cards; with it, a tapped card goes back as "bankinfo" with RESULT_OK.
 * Adding a card opens ZRActivityAddBankCard under request 274, and an OK result posts
 * CardManageRunnable on the list again, as initViews2 does at start. Listeners come from small
 * factory classes that call back into this activity's package-private methods.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.callback.ActionCallback;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.presenter.FundBuyPresenter;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshBase;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;
import com.talneren.colorfulfund.view2.ChangePasswordView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @des 银行卡管理：列出用户的银行卡；由 which_activity 打开时点选一张卡以 "bankinfo" 返回
 */
public class ZRActivityCardManage extends ZRActivityToolBar<FundBuyPresenter> implements ChangePasswordView {
    @Bind(R.id.lv_bank_card)
    ZRPullToRefreshListView lvBankCard;
    @Bind(R.id.tv_add_bank_card)
    View tvAddBankCard;
    @Bind(R.id.view_empty)
    View viewEmpty;

    /**
     * Backing list handed to CardAdapter, so it is cleared and refilled in place; replacing it
     * would detach the adapter.
     */
    private final List<UserBankCard> cards = new ArrayList<>();
    private CardAdapter adapter;
    /**
     * Null or empty means manage mode, where item taps do nothing.
     */
    private String whichActivity;
    /**
     * Used both by pull-down and by onReload.
     */
    private final ActionCallback refreshCallback = CardManageRefreshListener.create(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_manage;
    }

    @Override
    protected void initPresenter() {
        presenter = new FundBuyPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        whichActivity = getIntent().getStringExtra("which_activity");
        setToolbarTitle(TextUtils.isEmpty(whichActivity) ? "银行卡管理" : "选择银行卡");
        adapter = new CardAdapter();
        // Item listeners go on the inner ListView, not on the pull-to-refresh wrapper.
        ListView listView = lvBankCard.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(CardManageItemClickListener.create(this));
        listView.setOnItemLongClickListener(CardManageItemLongClickListener.create(this));
        lvBankCard.setOnRefreshListener(new ZRPullToRefreshBase.OnRefreshListener<ZRListView>() {
            @Override
            public void onPullDownToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
                refreshCallback.onAction();
            }

            @Override
            public void onPullUpToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
            }
        });
        // One handler serves both the click and the key listener on the empty view, so both add a
        // card.
        CardManageActionHandler handler = new CardManageActionHandler();
        viewEmpty.setOnClickListener(CardManageViewClickListener.create(handler));
        viewEmpty.setOnKeyListener(CardManageKeyListener.create(handler));
        // Taps on the add-card view are throttled to one per second before opening the add screen.
        RxView.clicks(tvAddBankCard).throttleFirst(1L, TimeUnit.SECONDS).subscribe(CardManageVoidAction.create(this));
        // Posting defers the runnable until after initViews2 returns.
        lvBankCard.post(CardManageRunnable.create(this));
    }

    void refreshData() {
        // The reply arrives in showData on success or in showResultDetail on failure.
        presenter.queryDuocaiBaoRechargeInfo();
    }

    void autoRefresh() {
        lvBankCard.doPullRefreshing(true, 0);
    }

    @Override
    protected void onReload() {
        refreshCallback.onAction();
    }

    void onAddCardClicked(Void v) {
        startActivityForResult(new Intent(this, ZRActivityAddBankCard.class), 274);
    }

    /**
     * 选卡模式下把点中的卡带回给打开本页的页面。
     */
    void onCardItemClick(AdapterView parent, View view, int position, long id) {
        // In manage mode a tap returns at once and the page stays open.
        if (TextUtils.isEmpty(whichActivity)) {
            return;
        }
        Intent data = new Intent();
        // The card at the tapped position goes back as an extra, so UserBankCard must be
        // Serializable or Parcelable.
        data.putExtra("bankinfo", adapter.getItem(position));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    boolean onCardItemLongClick(AdapterView parent, View view, int position, long id) {
        // Returns false, so a long press is not consumed.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled add keeps the current list untouched.
        if (requestCode == 274 && resultCode == Activity.RESULT_OK) {
            lvBankCard.post(CardManageRunnable.create(this));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessage(CharSequence message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showData(Object object) {
        // Ends the pull indicator for any reply, even one of another type.
        lvBankCard.onPullDownRefreshComplete();
        if (object instanceof FundPoInfo) {
            cards.clear();
            cards.addAll(((FundPoInfo) object).userPayments);
            adapter.notifyDataSetChanged();
            // An empty list shows the empty state, whose click or key opens the add-card screen.
            if (cards.isEmpty()) {
                showEmpty(R.mipmap.ic_empty, "暂无银行卡，点击添加");
            } else {
                showContent();
            }
        }
    }

    @Override
    public void showResult(String resultCode, String message) {
        showToast(message);
    }

    @Override
    public void showResultDetail(String resultCode, String detail) {
        // Failure stops the indicator, shows the detail and switches to the load-failed state.
        lvBankCard.onPullDownRefreshComplete();
        showToast(detail);
        showLoadFailed();
    }

    class CardAdapter extends BaseListAdapter<UserBankCard> {
        CardAdapter() {
            super(ZRActivityCardManage.this, cards, R.layout.item_card_manage);
        }

        @Override
        public void convert(int position, ViewHolder holder, UserBankCard item) {
            // Each row shows the bank name and the formatted card number.
            holder.setText(R.id.id_txt_bank_name, item.bankInfo.getBankName());
            holder.setText(R.id.id_txt_card_info, item.paymentBankInfo.getFormatBankCardNo());
        }
    }

    /**
     * 没有卡时的空白页：点击（或确认键）去添加银行卡。
     */
    class CardManageActionHandler {
        boolean onViewKey(View view, int keyCode, KeyEvent event) {
            // Keys other than Enter and D-pad center return false, so the system still handles
            // them.
            if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                return false;
            }
            // Enter down returns true without acting and Enter up adds a card, so one key press
            // gives one action.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onViewClick(view);
            }
            return true;
        }

        void onViewClick(View view) {
            // onAddCardClicked ignores its argument, so null is passed.
            onAddCardClicked(null);
        }
    }
}
