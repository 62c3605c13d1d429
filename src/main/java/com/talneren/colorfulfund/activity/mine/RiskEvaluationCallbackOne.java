package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

final class RiskEvaluationCallbackOne implements c.c.b_2 {
    private final ZRActivityRiskEvaluation activity;

    private RiskEvaluationCallbackOne(ZRActivityRiskEvaluation activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(ZRActivityRiskEvaluation activity) {
        return new RiskEvaluationCallbackOne(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException. Each of the
        // three callbacks targets a different method.
        ZRActivityRiskEvaluation.access$1100(activity, (Void) result);
    }
}
