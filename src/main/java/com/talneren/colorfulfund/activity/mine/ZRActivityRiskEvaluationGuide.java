/*
 * Guide screen that shows how many questions the risk survey has and opens the survey. On setup a
 * RiskSurveyPresenter is created, started and asked for the survey data. Its answer arrives
 * through showData, which formats the question count into the description; showError shows the
 * message and falls back to a count of "0". Start opens the question screen with request code 529.
 * When that screen returns OK, this screen passes the same result and data back to its own caller
 * and closes.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.data.model.mine.RiskEvaluationIssue;
import com.talneren.colorfulfund.presenter.RiskSurveyPresenter;
import com.talneren.colorfulfund.view2.OrderErrorView;

import java.util.concurrent.TimeUnit;

/**
 * <p/>描述：风险测评引导界面
 */
public class ZRActivityRiskEvaluationGuide extends ZRActivityBase<RiskSurveyPresenter> implements OrderErrorView {

  @Bind(R.id.imgBtn_back)
  ImageButton imgBtnBack;
  @Bind(R.id.tv_risk_evaluation_des)
  TextView tvRiskEvaluationDes;//风险测评-描述
  @Bind(R.id.btn_start_evaluation)
  Button btnStartEvaluation;//开始测评
  private RiskSurveyPresenter presenter;
  private RiskEvaluationIssue issue;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_risk_evaluation_guide;
  }

  @Override
  public void initViews2() {
  }

  @Override
  protected void initData() {
    presenter = new RiskSurveyPresenter(this, this);
    presenter.start();
    //请求服务器数据
    presenter.initData();
    //返回按钮事件
    RxView.clicks(imgBtnBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onBackClicked);
    //开始测评事件
    RxView.clicks(btnStartEvaluation).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onStartEvaluationClicked);
  }

  /**
   * Both click streams go through throttleFirst(1, SECONDS), so only the first tap in each
   * one-second window reaches this handler or onStartEvaluationClicked.
   */
  void onBackClicked(Void aVoid) {
    finish();
  }

  //打开测评答题界面，请求码 529
  void onStartEvaluationClicked(Void aVoid) {
    startActivityForResult(new Intent(this, ZRActivityRiskEvaluationIssue.class), 529);
  }

  @Override
  public void showData(Object object) {
    //填充试题总数
    if (object instanceof RiskEvaluationIssue) {
      issue = (RiskEvaluationIssue) object;
      // Any other object type is ignored, and the description text stays as it was.
      showIssueNum(issue.issueNum);
    }
  }

  @Override
  public void showError(String msg) {
    showShortToast(msg);
    // Falls back to "0" so the description is still filled in after a failed request.
    showIssueNum("0");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK return is handled; a cancelled survey leaves this guide open.
    if (resultCode == RESULT_OK)
      switch (requestCode) {
      case 529: {
        // Forwards the survey screen's result intent unchanged to whoever started this guide, then
        // closes it, so the caller gets the survey outcome directly.
        setResult(RESULT_OK, data);
        finish();
      }
        break;

      default:
        break;
      }
  }

  //显示评测问题个数
  private void showIssueNum(String number) {
    // number is substituted into the risk_evaluation_guide format string through String.format;
    // for example "12" yields the guide text with 12 filled in.
    tvRiskEvaluationDes.setText(String.format(getString(R.string.risk_evaluation_guide), number));
  }
}
