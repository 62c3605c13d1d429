package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

final class RiskEvaluationGuideCallbackOne implements c.c.b_2 {
    private final ZRActivityRiskEvaluationGuide activity;

    private RiskEvaluationGuideCallbackOne(ZRActivityRiskEvaluationGuide activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(ZRActivityRiskEvaluationGuide activity) {
        return new RiskEvaluationGuideCallbackOne(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException.
        // RiskEvaluationGuideCallbackTwo targets access$1500 instead.
        ZRActivityRiskEvaluationGuide.access$1100(activity, (Void) result);
    }
}
