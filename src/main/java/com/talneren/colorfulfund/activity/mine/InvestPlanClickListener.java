/*
 * Binds one investment plan and its list position to a view, so a click asks the InvestPlanAdapter
 * to show its cancel confirmation for that plan.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import com.talneren.colorfulfund.data.model.trade.InvestManageModel;

final class InvestPlanClickListener implements View.OnClickListener {
    private final ZRActivityInvestManage.InvestPlanAdapter holder;
    private final InvestManageModel.InvestPlan plan;
    /**
     * Captured at create time and never updated, so a row bound to another plan or position needs
     * a new listener.
     */
    private final int position;

    private InvestPlanClickListener(ZRActivityInvestManage.InvestPlanAdapter holder, InvestManageModel.InvestPlan plan, int position) {
        this.holder = holder;
        this.plan = plan;
        this.position = position;
    }

    public static View.OnClickListener create(ZRActivityInvestManage.InvestPlanAdapter holder, InvestManageModel.InvestPlan plan, int position) {
        return new InvestPlanClickListener(holder, plan, position);
    }

    @Override
    public void onClick(View view) {
        holder.showCancelConfirm(plan, position, view);
    }
}
