package com.talneren.colorfulfund.activity.mine;

import java.lang.invoke.LambdaForm$Hidden;

final class RiskEvaluationGuideCallbackTwo implements c.c.b_2 {
    private final ZRActivityRiskEvaluationGuide activity;

    private RiskEvaluationGuideCallbackTwo(ZRActivityRiskEvaluationGuide activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(ZRActivityRiskEvaluationGuide activity) {
        return new RiskEvaluationGuideCallbackTwo(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException.
        // RiskEvaluationGuideCallbackOne targets access$1100 instead.
        ZRActivityRiskEvaluationGuide.access$1500(activity, (Void) result);
    }
}
