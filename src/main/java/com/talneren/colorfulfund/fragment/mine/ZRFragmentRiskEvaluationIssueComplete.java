/*
 * Submits the comma-joined answers passed in through newInstance and shows the resulting risk
 * type. onContentReady hides the retry button and asks the presenter to query the risk level.
 * showData then saves riskLevel to preferences and fills in the icon, type and description, while
 * showError shows a toast and reveals retry, which repeats the query. finish returns the risk type
 * to the activity's caller as RESULT_OK, and reload asks the host activity to restart the
 * questions.
 */
package com.talneren.colorfulfund.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.mine.ZRActivityRiskEvaluationIssue;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.presenter.RiskLevelResultPresenter;
import com.talneren.colorfulfund.support.PreferenceUtil;
import com.talneren.colorfulfund.view2.AccountErrorView;


/**
 * 风险测评完成：提交答案，显示测评出的风险类型
 */
public class ZRFragmentRiskEvaluationIssueComplete extends BaseLoadingFragment<RiskLevelResultPresenter>
        implements AccountErrorView {
    ImageView imgRiskType;
    TextView tvRiskType;
    TextView tvRiskDesc;
    Button btnRiskFinish;
    TextView tvRiskReload;
    Button btnRiskRetry;

    /**
     * Set by showData; finishing before a result arrives returns null in the result intent.
     */
    private String riskEvaluationType;

    public static ZRFragmentRiskEvaluationIssueComplete newInstance(String answers) {
        ZRFragmentRiskEvaluationIssueComplete fragment = new ZRFragmentRiskEvaluationIssueComplete();
        Bundle args = new Bundle();
        // The answers travel in the arguments bundle, so they survive the fragment being
        // recreated.
        args.putString("answers", answers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_risk_evaluation_issue_complete;
    }

    @Override
    protected void initData() {
        presenter = new RiskLevelResultPresenter(context, this);
    }

    @Override
    protected void initViews() {
        imgRiskType = (ImageView) rootView.findViewById(R.id.img_risk_type);
        tvRiskType = (TextView) rootView.findViewById(R.id.tv_risk_type);
        tvRiskDesc = (TextView) rootView.findViewById(R.id.tv_risk_desc);
        btnRiskFinish = (Button) rootView.findViewById(R.id.btn_risk_finish);
        tvRiskReload = (TextView) rootView.findViewById(R.id.tv_risk_reload);
        btnRiskRetry = (Button) rootView.findViewById(R.id.btn_risk_retry);
        RxView.clicks(btnRiskFinish).subscribe(CompleteFinishCallback.create(this));
        RxView.clicks(tvRiskReload).subscribe(CompleteReloadCallback.create(this));
        RxView.clicks(btnRiskRetry).subscribe(CompleteVoidCallback.create(this));
    }

    @Override
    public void initViews2() {
    }

    @Override
    protected void onContentReady() {
        // The retry button is hidden on every attempt and shown again only by showError.
        btnRiskRetry.setVisibility(View.GONE);
        presenter.queryRiskLevel(getArguments().getString("answers"));
    }

    @Override
    public void showData(Object object) {
        // The presenter's result must be a PersonalInfo; any other object fails this cast.
        PersonalInfo info = (PersonalInfo) object;
        riskEvaluationType = info.riskEvaluationType;
        // Stored under the preference key riskLevel.
        PreferenceUtil.putString(context, "riskLevel", info.riskLevel);
        // The presenter chooses the icon from riskLevel, while the displayed text is
        // riskEvaluationType.
        imgRiskType.setImageResource(presenter.getRiskTypeIcon(info.riskLevel));
        tvRiskType.setText(riskEvaluationType);
        tvRiskDesc.setText(info.riskLevelDescription);
    }

    @Override
    public void showError(String message) {
        showToast(message);
        btnRiskRetry.setVisibility(View.VISIBLE);
    }

    /** 完成：把风险类型交回打开测评的界面 */
    void finish(Void aVoid) {
        // The caller receives RESULT_OK with riskEvaluationType as an extra of the same name.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("riskEvaluationType", riskEvaluationType));
        activity.finish();
    }

    /** 重新测评 */
    void reload(Void aVoid) {
        ((ZRActivityRiskEvaluationIssue) activity).restart();
    }

    /** 提交失败后重试 */
    void handleVoid(Void aVoid) {
        // Retrying repeats the submission with the same answers from the arguments.
        onContentReady();
    }
}
