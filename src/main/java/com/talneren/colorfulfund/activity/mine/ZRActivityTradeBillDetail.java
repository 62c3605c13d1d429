/*
 * Shows the orders inside one trade bill, passed in as a serialized extra, and lets the user
 * cancel an order that is still pending. Each row's cancel button is set up in the adapter:
 * tapping it opens a confirm dialog, then a password dialog whose completed input goes to the
 * presenter along with the order id. The presenter answers through showCancelOrder or showError;
 * both dismiss the password dialog, and a success marks the row remembered in selectedPosition.
 * detailViews, revokedFlags and selectedPosition are shared by the adapter and these callbacks, so
 * the row index must be stored before the password dialog opens. Rows that have sub-orders also
 * get an arrow and open a sub-bill screen.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.mine.TradeBillList.TradeBill;
import com.talneren.colorfulfund.data.model.mine.TradeBillList.TradeBillDetail;
import com.talneren.colorfulfund.data.response.trade.CancelPoOrder1_6;
import com.talneren.colorfulfund.presenter.CancelOrderPresenter;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.support.toast.Toaster;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.CommonAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.CancelOrderView;
import com.talneren.colorfulfund.widget.dialog.PasswordDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 交易流水详情
 */
public class ZRActivityTradeBillDetail extends ZRActivityToolBar<CancelOrderPresenter> implements
        CancelOrderView {
    @Bind(R.id.img_ym_detail)
    ImageView imgYmDetail;
    @Bind(R.id.lv_trade_bill_detail)
    ZRListView lvTradeBillDetail;
    private TradeBillDetailAdapter adapter;
    private List<TradeBillDetail> tradeBillDetails;
    private TradeBill tradeBill;
    private PasswordDialog passwordDialog;

    /**
     * Maps a row position to the cancel button last bound for it; only rows not yet cancelled are
     * stored, and showCancelOrder reads the entry for the selected row.
     */
    private SparseArray<TextView> detailViews = new SparseArray<TextView>();
    /**
     * Per-position flag, set when a cancel succeeds. A flagged row is drawn as
     * 已撤单 on every later bind.
     */
    private SparseBooleanArray revokedFlags = new SparseBooleanArray();
    /**
     * Stays -1 until the user confirms a cancel on some row.
     */
    private int selectedPosition = -1;

    private long cancelWindowMillis;
    /**
     * Set once in initViews2, so expiry is judged against the time the screen opened, not the time
     * of the tap.
     */
    private Long nowMillis;

    private Resources resources;

    /**
     * Codes are compared by ordinal: STATE is 0, ACTION_TYPE_BUY is 1 and ACTION_TYPE_REDEEM is 2,
     * so reordering these constants changes which orders can be cancelled.
     */
    public static enum TradeBillCode {
        STATE, ACTION_TYPE_BUY, ACTION_TYPE_REDEEM
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_bill_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new CancelOrderPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        resources = getResources();
        // cancel window in milliseconds (15 hours)
        cancelWindowMillis = 54000000L;
        // Read here, before any row is bound, so every row uses the same reference time.
        nowMillis = new Date().getTime();
        tradeBillDetails = new ArrayList<TradeBillDetail>();
        // Must run before the title is set, because the title comes from tradeBill.fundName.
        loadTradeBill();
        setToolbarTitle(tradeBill.fundName);
        // The adapter constructor fills revokedFlags with false for every row in tradeBillDetails,
        // so the list must already be loaded here.
        adapter = new TradeBillDetailAdapter(this, tradeBillDetails,
                R.layout.lv_trade_bill_detail_item);
        lvTradeBillDetail.setAdapter(adapter);
    }

    @OnClick({R.id.img_ym_detail, R.id.img_ym_support_detail})
    public void onClick(View view) {
        // Both support images open the same web page, titled with a fixed string and loaded from
        // the URL given by ZRApiInit.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_ym_detail:
            case R.id.img_ym_support_detail:
                intent.putExtra("title", "盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    /**
     * Copies the bill's detail list into the list the adapter shows; with no extras or no
     * tradeBill entry the list stays empty and tradeBill stays null.
     */
    private void loadTradeBill() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tradeBill = (TradeBill) bundle.getSerializable("tradeBill");
            if (tradeBill != null) {
                tradeBillDetails.clear();
                tradeBillDetails.addAll(tradeBill.tradeBillDetailList);
            }
        }
    }

    @Override
    public void hideLoading() {
        this.showProgress("开始撤单");
    }

    @Override
    public void showEmptyView() {
        hideProgress();
    }

    /**
     * Updates the live button right away and flags the row, so a later rebind of that position
     * draws it as cancelled as well.
     */
    @Override
    public void showCancelOrder(CancelPoOrder1_6 cancelPoOrder1_6) {
        passwordDialog.dismiss();
        showToast(cancelPoOrder1_6.msg);
        revokedFlags.put(selectedPosition, true);
        TextView detailView = detailViews.get(selectedPosition);
        detailView.setText("已撤单");
        detailView.setBackgroundResource(R.drawable.btn_ltgray_big);
        // Removes the click handler so the cancelled row can't start a second cancel.
        detailView.setOnClickListener(null);
    }

    @Override
    public void showError(String msg) {
        passwordDialog.dismiss();
        showToast(msg);
    }

    @Override
    public void finish() {
        // Every exit reports result code 200 to the calling screen, whether or not anything was
        // cancelled.
        setResult(200);
        super.finish();
    }

    class TradeBillDetailAdapter extends CommonAdapter<TradeBillDetail> {

        /**
         * Every row starts as not cancelled; positions are list indexes, so the flags only match
         * while the list keeps its order.
         */
        public TradeBillDetailAdapter(
                Context context, List<TradeBillDetail> data, int layoutResId) {
            super(context, data, layoutResId);
            for (int i = 0; i < data.size(); i++) {
                revokedFlags.put(i, false);
            }
        }

        /**
         * True only for a buy or redeem order in state 0; for example actionType 1 with status 0
         * passes, while actionType 0, or status 1, does not.
         */
        private boolean isRevocable(int actionType, int status) {
            return (actionType == TradeBillCode.ACTION_TYPE_BUY.ordinal()
                    || actionType == TradeBillCode.ACTION_TYPE_REDEEM.ordinal()) && status
                    == TradeBillCode.STATE.ordinal();
        }

        /**
         * For a row not yet cancelled, the button says 撤单 and is visible only when the order can
         * be cancelled and its 15-hour window has not passed; a cancelled row always shows a
         * visible grey 已撤单 button. For example, a buy order in state 0 placed 10 hours before the
         * screen opened is visible, but one placed 16 hours before is hidden.
         */
        private void updateRevokeButton(final int position, TextView tvDetails) {
            boolean visibility = false;
            if (!revokedFlags.get(position)) {
                // The view is remembered even when it ends up hidden, so this map always holds the
                // newest view bound to the position.
                detailViews.put(position, tvDetails);
                tvDetails.setText("撤单");
                tvDetails.setBackgroundResource(R.drawable.btn_orange);
                TradeBillDetail tradeBillDetail = tradeBillDetails.get(position);
                if (isRevocable(Integer.valueOf(tradeBillDetail.actionTypeEnum),
                        Integer.valueOf(tradeBillDetail.statusEnum))) {
                    visibility = !isCancelExpired(tradeBillDetail.orderTradeDate);
                }
            } else {
                tvDetails.setText("已撤单");
                tvDetails.setBackgroundResource(R.drawable.btn_ltgray_big);
                visibility = true;
            }
            // INVISIBLE, not GONE, so the row layout keeps its width whether or not the button
            // shows.
            tvDetails.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void convert(final int position, ViewHolder holder, TradeBillDetail item) {
            // The group label joins the action type and the status text with no separator.
            holder.setText(R.id.tv_group_name, item.actionType
                    + item.status);
            holder.setText(R.id.tv_date, item.createDate);
            holder.setText(R.id.tv_money, item.tradeMoney);

            final TextView tvDetails = (TextView) holder.getView(R.id.tv_details);
            updateRevokeButton(position, tvDetails);
            // Row views are reused, so any handler left from a row bound earlier is cleared before
            // a new one is attached.
            tvDetails.setOnClickListener(null);
            if (!revokedFlags.get(position)) {
            // throttleFirst passes the first tap and ignores further taps for one second, so one
            // tap opens one confirm dialog.
            RxView.clicks(tvDetails)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new rx.functions.Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            com.umeng.analytics.MobclickAgent.onEvent(ZRActivityTradeBillDetail.this.context, "dc_tradeDetail_revokeBtnClicked");
                            new AlertDialog.Builder(ZRActivityTradeBillDetail.this.context)
                                    .setTitle("撤单提醒")
                                    .setMessage("您的订单还未确认，确定要撤单吗？")
                                    .setPositiveButton("我要撤单", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The row is remembered before the password is
                                            // entered, so showCancelOrder knows which button to
                                            // update and which row to flag.
                                            selectedPosition = position;
                                            showPasswordDialog(data.get(position).orderId);
                                        }
                                    })
                                    .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    });
            }

            ImageView imageView = (ImageView) holder.getView(R.id.iv_arrow);
            LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.ll_trade_bill_detail_item);
            // The arrow and the row click are given only when the sub-order number is not empty by
            // Validator.isEmptyAmount; otherwise the handler is cleared so a reused view doesn't
            // keep another row's handler.
            if (isNotEmpty(item.subOrderNum)) {
                imageView.setVisibility(View.VISIBLE);
                itemLayout.setOnClickListener(TradeBillDetailClickListener.create(this, item));
            } else {
                imageView.setVisibility(View.INVISIBLE);
                itemLayout.setOnClickListener(null);
            }
        }



        /**
         * Opens the sub-bill screen with this order's id and the bill's fund name as title.
         */
        void openSubBillDetail(TradeBillDetail item, View view) {
            Intent intent = new Intent(ZRActivityTradeBillDetail.this, ZRActivitySubTradeBillDetail.class);
            intent.putExtra("orderId", item.orderId);
            intent.putExtra("title", tradeBill.fundName);
            startActivity(intent);
        }

        private boolean isNotEmpty(String orderNo) {
            return !Validator.isEmptyAmount(orderNo);
        }
    }

    /**
     * The dialog is kept in a field because showCancelOrder and showError dismiss it when the
     * presenter answers.
     */
    private void showPasswordDialog(final String orderId) {
        passwordDialog = PasswordDialog.newInstance();
        passwordDialog.show(getSupportFragmentManager(), "PassWordFragment");
        passwordDialog.setListener(new PasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordChanged(String psw) {
                Logger.debug("psw changed");
            }

            @Override
            public void onPasswordComplete(String psw) {
                // Each completed password entry sends one cancel request for the order id captured
                // when the dialog was opened.
                Toaster.getInstance().onEvent("payment_click_1");
                //撤单
                presenter.cancelOrder(orderId, psw);
            }
        });
    }

    /**
     * Expired only when strictly past the window: with a trade time T and nowMillis equal to T +
     * 54000000, exactly 15 hours, the order is still cancellable; one millisecond later it is not.
     */
    private boolean isCancelExpired(long tradeTime) {
        return nowMillis > tradeTime + cancelWindowMillis;
    }
}
