package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

final class RiskEvaluationCallbackTwo implements c.c.b_2 {
    private final ZRActivityRiskEvaluation activity;

    private RiskEvaluationCallbackTwo(ZRActivityRiskEvaluation activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(ZRActivityRiskEvaluation activity) {
        return new RiskEvaluationCallbackTwo(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException. This
        // callback targets access$1500, not access$1100.
        ZRActivityRiskEvaluation.access$1500(activity, (Void) result);
    }
}
