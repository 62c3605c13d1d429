package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

final class RiskEvaluationCallbackThree implements c.c.b_2 {
    private final ZRActivityRiskEvaluation activity;

    private RiskEvaluationCallbackThree(ZRActivityRiskEvaluation activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(ZRActivityRiskEvaluation activity) {
        return new RiskEvaluationCallbackThree(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException. This
        // callback targets access$1600, unlike the other two.
        ZRActivityRiskEvaluation.access$1600(activity, (Void) result);
    }
}
