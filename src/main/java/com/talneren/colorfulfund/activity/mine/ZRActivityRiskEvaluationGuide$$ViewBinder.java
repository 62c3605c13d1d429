/*
 * Binds the three views of the risk evaluation guide screen into the activity's fields and clears
 * them again. bind looks up each view by id with findRequiredView, which throws if the view is
 * absent, then casts it into the matching field. unbind nulls the same three fields, so the
 * activity no longer holds the views after teardown.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRActivityRiskEvaluationGuide$$ViewBinder<T extends com.talneren.colorfulfund.activity.mine.ZRActivityRiskEvaluationGuide>
    implements
    ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBtn_back, "field 'imgBtnBack'");
    target.imgBtnBack = finder.castView(view, R.id.imgBtn_back, "field 'imgBtnBack'");

    view = finder.findRequiredView(source, R.id.tv_risk_evaluation_des, "field 'tvRiskEvaluationDes'");
    target.tvRiskEvaluationDes =
        finder.castView(view, R.id.tv_risk_evaluation_des, "field 'tvRiskEvaluationDes'");

    view = finder.findRequiredView(source, R.id.btn_start_evaluation, "field 'btnStartEvaluation'");
    target.btnStartEvaluation =
        finder.castView(view, R.id.btn_start_evaluation, "field 'btnStartEvaluation'");
  }

  @Override
  public void unbind(T target) {
    target.imgBtnBack = null;
    target.tvRiskEvaluationDes = null;
    target.btnStartEvaluation = null;
  }
}
