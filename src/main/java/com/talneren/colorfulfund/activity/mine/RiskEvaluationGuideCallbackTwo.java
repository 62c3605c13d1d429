package com.talneren.colorfulfund.activity.mine;

final class RiskEvaluationGuideCallbackTwo implements rx.functions.Action1 {
    private final ZRActivityRiskEvaluationGuide activity;

    private RiskEvaluationGuideCallbackTwo(ZRActivityRiskEvaluationGuide activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ZRActivityRiskEvaluationGuide activity) {
        return new RiskEvaluationGuideCallbackTwo(activity);
    }

    @Override
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException.
        // RiskEvaluationGuideCallbackOne targets onBackClicked instead.
        activity.onStartEvaluationClicked((Void) result);
    }
}
