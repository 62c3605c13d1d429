/*
 * Shows the user's current risk assessment result and lets them retake the questionnaire. initData
 * looks up the views, creates the presenter, calls start and then loadRiskLevelInfo, and
 * subscribes the three buttons. The loaded result comes back through showData, and failures come
 * back through showError as a toast. Retaking opens ZRActivityRiskEvaluationIssue for a result,
 * and a successful return is passed on to whoever opened this screen.
 */
package com.talneren.colorfulfund.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.data.model.mine.RiskEvaluationLevelInfo;
import com.talneren.colorfulfund.presenter.RiskLevelInfoPresenter;
import com.talneren.colorfulfund.view2.FundErrorView;


/**
 * <p/>描述：风险测评结果界面，可重新测评
 */
public class ZRActivityRiskEvaluation extends ZRActivityBase<RiskLevelInfoPresenter> implements FundErrorView {
    ImageButton imgBtnBack;
    ImageView imgRiskType;
    TextView tvRiskType;
    TextView tvRiskDesc;
    Button btnReEvaluation;//重新测评
    Button btnRiskConfirm;
    /**
     * Kept as its own field so showData can call getRiskTypeIcon on it; it is assigned only in
     * initData.
     */
    private RiskLevelInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_evaluation;
    }

    @Override
    public void initViews2() {
    }

    @Override
    protected void initData() {
        imgBtnBack = (ImageButton) findViewById(R.id.imgBtn_back);
        imgRiskType = (ImageView) findViewById(R.id.img_risk_type);
        tvRiskType = (TextView) findViewById(R.id.tv_risk_type);
        tvRiskDesc = (TextView) findViewById(R.id.tv_risk_desc);
        btnReEvaluation = (Button) findViewById(R.id.btn_re_evaluation);
        btnRiskConfirm = (Button) findViewById(R.id.btn_risk_confirm);
        // The views are assigned before the presenter starts loading, so showData, which writes to
        // them, never finds them unset.
        presenter = new RiskLevelInfoPresenter(this, this);
        presenter.start();
        presenter.loadRiskLevelInfo();
        RxView.clicks(imgBtnBack).subscribe(RiskEvaluationCallbackOne.create(this));
        RxView.clicks(btnReEvaluation).subscribe(RiskEvaluationCallbackTwo.create(this));
        RxView.clicks(btnRiskConfirm).subscribe(RiskEvaluationCallbackThree.create(this));
    }

    /**
     * The handlers take the Void that RxView click streams emit; the argument is unused.
     */
    void onBackClicked(Void aVoid) {
        finish();
    }

    //重新测评，请求码 529
    void onReEvaluationClicked(Void aVoid) {
        startActivityForResult(new Intent(this, ZRActivityRiskEvaluationIssue.class), 529);
    }

    void onConfirmClicked(Void aVoid) {
        finish();
    }

    @Override
    public void showData(Object object) {
        // The cast requires the presenter to deliver a RiskEvaluationLevelInfo; riskLevel picks
        // the icon, and the two strings are shown as given.
        RiskEvaluationLevelInfo info = (RiskEvaluationLevelInfo) object;
        imgRiskType.setImageResource(presenter.getRiskTypeIcon(info.riskLevel));
        tvRiskType.setText(info.riskLevelType);
        tvRiskDesc.setText(info.riskLevelDescription);
    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新的测评结果交回打开本界面的地方
        if (requestCode == 529 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
