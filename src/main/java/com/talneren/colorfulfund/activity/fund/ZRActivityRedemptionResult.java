package com.talneren.colorfulfund.activity.fund;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.adapter.TimeLineAdapter;
import com.talneren.colorfulfund.ui.ZRSyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 赎回/提现结果页 of ZRActivityGroupRedemption (extras amount, bankName, bankCardNo, confirmDate
 * "MM月dd日", from, paymentMode 1 多彩宝 / 0 银行卡); every way out finishes with RESULT_OK.
 */
public class ZRActivityRedemptionResult extends ZRActivityToolBar {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_apply_purchase_result;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        setToolbarTitle("交易结果");
        boolean duoCaiBao = "duocaibao".equals(intent.getStringExtra("from"));
        String cardNo = intent.getStringExtra("bankCardNo");
        String target = intent.getIntExtra("paymentMode", 0) == 1 ? "多彩宝" : intent.getStringExtra("bankName")
                + (cardNo == null || cardNo.length() < 4 ? "" : "(尾号" + cardNo.substring(cardNo.length() - 4) + ")");
        List<String> items = new ArrayList<>();
        items.add(String.format("%s申请已受理，金额<font color='#FF0000'>%s元</font>", duoCaiBao ? "多彩宝提现" : "基金赎回", intent.getStringExtra("amount")));
        items.add(String.format("预计%s资金到账%s", intent.getStringExtra("confirmDate"), target));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.time_line_recycler);
        recycler.setLayoutManager(new ZRSyLinearLayoutManager(this));
        recycler.setAdapter(new TimeLineAdapter(this, items));
        findViewById(R.id.btn_finish).setOnClickListener(v -> finishWithResult());
        findViewById(R.id.text_exit).setOnClickListener(v -> finishWithResult());
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
