/*
 * Base for trade result screens. Subclasses pass their step texts to showSteps, which lists them
 * on a time line and wires the finish button and the exit text. Those two and the back key all set
 * RESULT_OK before finishing, so the screen that opened this one can react.
 */
package com.talneren.colorfulfund.activity.fund;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.adapter.TimeLineAdapter;
import com.talneren.colorfulfund.ui.ZRSyLinearLayoutManager;

import java.util.Arrays;

/**
 * 交易结果页: the steps of a trade on a time line; every way out finishes with RESULT_OK.
 */
public abstract class ZRActivityTradeResult extends ZRActivityToolBar {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_apply_purchase_result;
    }

    /**
     * Each string becomes one time-line row, in the given order; the subclasses call this from
     * initData.
     */
    protected void showSteps(String... steps) {
        setToolbarTitle("交易结果");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.time_line_recycler);
        recycler.setLayoutManager(new ZRSyLinearLayoutManager(this));
        recycler.setAdapter(new TimeLineAdapter(this, Arrays.asList(steps)));
        findViewById(R.id.btn_finish).setOnClickListener(v -> finishWithResult());
        findViewById(R.id.text_exit).setOnClickListener(v -> finishWithResult());
    }

    @Override
    public void onBackPressed() {
        // Back is treated like finishing, so leaving this screen never yields a cancelled result.
        finishWithResult();
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
