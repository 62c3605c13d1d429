/*
 * Loads the user's risk assessment level and maps level codes to icons. loadRiskLevelInfo enqueues
 * getRiskLevelInfo, converts the response with parseRiskLevelInfo and passes the result to
 * showData. Failures pass only the message to showError. The is*Type checks and getRiskTypeIcon
 * work on the string code alone and hold no state.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.model.mine.RiskEvaluationLevelInfo;
import com.talneren.colorfulfund.data.response.trade.GetRiskLevelInfo4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.FundErrorView;

/**
 * 风险评估级别信息
 */
public class RiskLevelInfoPresenter extends BasePresenter<FundErrorView> {
    public RiskLevelInfoPresenter(Context context, FundErrorView view) {
        super(context, view);
    }

    /**
     * 加载风险评估信息
     */
    public void loadRiskLevelInfo() {
        ApiService.getInstance().getRiskLevelInfo().enqueue(new ApiCallback(GetRiskLevelInfo4C.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((GetRiskLevelInfo4C) o);
            }

            public void handleSuccess(GetRiskLevelInfo4C response) {
                // 解析数据
                RiskEvaluationLevelInfo levelInfo = parseRiskLevelInfo(response);
                // 显示数据
                view.showData(levelInfo);
            }

            @Override
            public void onError(String code, String message) {
                // 显示错误信息
                view.showError(message);
            }
        });
    }

    /**
     * 解析数据
     */
    private RiskEvaluationLevelInfo parseRiskLevelInfo(GetRiskLevelInfo4C response) {
        // If riskLevelInfo is null, the returned object keeps its default fields, so the view
        // still receives a non-null object rather than an error.
        RiskEvaluationLevelInfo levelInfo = new RiskEvaluationLevelInfo();
        if(null != response.riskLevelInfo) {
            levelInfo.riskLevel = response.riskLevelInfo.riskLevelGrade;
            levelInfo.riskLevelType = response.riskLevelInfo.riskLevelType;
            levelInfo.riskLevelDescription = response.riskLevelInfo.riskLevelDesc;
        }
        return levelInfo;
    }

    public boolean isKeepType(String level) {
        // equals is called on the literal, so a null level yields false instead of throwing.
        return "1".equals(level);
    }

    public boolean isBalanceType(String level) {
        return "2".equals(level);
    }

    public boolean isAheadType(String level) {
        return "3".equals(level);
    }

    public boolean isConservativeType(String level) {
        return "4".equals(level);
    }

    /**
     * Checks codes "1" to "4" in order and returns the matching mipmap id, so "3" gives
     * R.mipmap.ahead_type. Any other value, including null or " 3", leaves 0, which is not a valid
     * resource id.
     */
    public int getRiskTypeIcon(String level) {
        int type = 0;
        if(isKeepType(level)) {
            type = R.mipmap.keep_type;
        } else if(isBalanceType(level)) {
            type = R.mipmap.balance_type;
        } else if(isAheadType(level)) {
            type = R.mipmap.ahead_type;
        } else if(isConservativeType(level)) {
            type = R.mipmap.conservative_type;
        }
        return type;
    }
}
