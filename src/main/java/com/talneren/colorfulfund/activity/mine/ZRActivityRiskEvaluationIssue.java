/*
 * Hosts the risk questionnaire in a single fragment container. initPresenter creates the presenter
 * and calls start and then initData. When the questions arrive in showData they are stored, and
 * restart puts a fresh question fragment in the container. complete later swaps in the completion
 * fragment built from the joined answer ids, and getIssue exposes the stored questions.
 */
package com.talneren.colorfulfund.activity.mine;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.model.mine.RiskEvaluationIssue;
import com.talneren.colorfulfund.fragment.mine.ZRFragmentRiskEvaluationIssue;
import com.talneren.colorfulfund.fragment.mine.ZRFragmentRiskEvaluationIssueComplete;
import com.talneren.colorfulfund.presenter.RiskSurveyPresenter;
import com.talneren.colorfulfund.view2.OrderErrorView;

/**
 * <p/>描述：风险测评答题界面，答完后提交并显示测评结果
 */
public class ZRActivityRiskEvaluationIssue extends ZRActivityToolBar<RiskSurveyPresenter> implements OrderErrorView {
    /**
     * Null until showData runs, and replaced on each delivery.
     */
    private RiskEvaluationIssue issue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_evaluation_issue;
    }

    @Override
    protected void initPresenter() {
        presenter = new RiskSurveyPresenter(this, this);
        presenter.start();
        presenter.initData();
    }

    @Override
    public void initViews2() {
        setToolbarTitle(getString(R.string.risk_evaluation_title));
    }

    public RiskEvaluationIssue getIssue() {
        return issue;
    }

    @Override
    public void showData(Object object) {
        issue = (RiskEvaluationIssue) object;
        restart();
    }

    @Override
    public void showError(String message) {
        showShortToast(message);
    }

    /** 从第一题开始答题 */
    public void restart() {
        // commitAllowingStateLoss lets the swap go through even after the activity state was
        // saved, but then the swap is not restored. replace discards the previous fragment, so
        // both restart and complete drop whatever that fragment held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_risk_issue_container, new ZRFragmentRiskEvaluationIssue()).commitAllowingStateLoss();
    }

    /** 答完全部试题，answers 为各题所选答案的 id，以逗号分隔 */
    public void complete(String answers) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_risk_issue_container, ZRFragmentRiskEvaluationIssueComplete.newInstance(answers))
                .commitAllowingStateLoss();
    }
}
