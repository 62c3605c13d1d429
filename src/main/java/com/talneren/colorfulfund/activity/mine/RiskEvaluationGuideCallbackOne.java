package com.talneren.colorfulfund.activity.mine;

final class RiskEvaluationGuideCallbackOne implements rx.functions.Action1 {
    private final ZRActivityRiskEvaluationGuide activity;

    private RiskEvaluationGuideCallbackOne(ZRActivityRiskEvaluationGuide activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ZRActivityRiskEvaluationGuide activity) {
        return new RiskEvaluationGuideCallbackOne(activity);
    }

    @Override
    public void call(Object result) {
        // The cast requires result to be null or a Void, otherwise ClassCastException.
        // RiskEvaluationGuideCallbackTwo targets onStartEvaluationClicked instead.
        activity.onBackClicked((Void) result);
    }
}
