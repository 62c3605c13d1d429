/*
 * Shows the outcome of signing a fixed-investment agreement. It reads a confirm date and a payment
 * mode from the intent and builds a single timeline entry naming the date and the payment source.
 * The finish button, the exit text and the Back key all set RESULT_OK and close the screen, so the
 * caller can react to the completed agreement.
 */
package com.talneren.colorfulfund.activity.fund;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.adapter.TimeLineAdapter;
import com.talneren.colorfulfund.ui.ZRSyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ZRActivityFixedInvestmentResult extends ZRActivityToolBar
{
    @Bind(R.id.text_exit)
    TextView textExit;
    @Bind(R.id.time_line_recycler)
    RecyclerView timeLineRecycler;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    private String confirmDate;
    private TimeLineAdapter adapter;
    private String paymentModeName;
    private long paymentMode;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_fund_apply_purchase_result;
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        confirmDate = intent.getStringExtra("confirmDate");
        // With no "paymentMode" extra the default 0 applies, so the message names the bank card.
        paymentMode = intent.getIntExtra("paymentMode",0);
        initViews();
    }

    private void initViews()
    {
        setToolbarTitle("交易结果");
        timeLineRecycler.setLayoutManager(new ZRSyLinearLayoutManager(this));
        adapter = new TimeLineAdapter(this, buildItems());
        timeLineRecycler.setAdapter(adapter);
    }

    private List<String> buildItems(){
        List<String> items = new ArrayList<>();
        // Only modes 0 and 1 are given a name here.
        if (paymentMode == 0L){
           paymentModeName = "银行卡";
        }else if (paymentMode == 1L){
            paymentModeName = "多彩宝";
        }
        // The date fills the %s slot inside a red font tag. The payment name is concatenated into
        // the format string itself rather than passed as an argument.
        items.add(String.format("定投协议签订成功。<br><font color='#FF0000'>%s</font>将从您的"+paymentModeName+"进行划款",confirmDate));
       return items;
    }

    @OnClick({R.id.btn_finish, R.id.text_exit})
    public void onClick(View view)
    {
        // Both ids lead to the same finish, so either control closes the screen with an OK result.
        switch (view.getId()) {
            case R.id.btn_finish:
            case R.id.text_exit:
                finishWithResult();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // finish has already been requested with RESULT_OK before the default back handling runs.
        finishWithResult();
        super.onBackPressed();
    }

    private void finishWithResult()
    {
        // The result is set before finish so that the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
