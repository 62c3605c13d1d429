/*
 * Submits a risk evaluation with a message auth code and shows the resulting level. On success,
 * applyRiskLevel copies level, type and description into the PersonalInfo singleton and keeps a
 * reference in personalInfo, and that same object goes to showData. Failures pass only the message
 * to showError. The level-code checks and icon lookup return 0 for unknown codes.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.EvaluateUserRiskLevel;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.AccountErrorView;

public class RiskLevelResultPresenter extends BasePresenter<AccountErrorView> {
    /**
     * Null until the first successful query. After that it refers to the shared PersonalInfo
     * instance, not a private copy.
     */
    private PersonalInfo personalInfo;
    public RiskLevelResultPresenter(Context context, AccountErrorView view) {
        super(context, view);
    }

    /**
     * 风险级别查询
     */
    public void queryRiskLevel(String msgAuthCode) {
        ApiService.getInstance().evaluateUserRiskLevel(msgAuthCode).enqueue(new ApiCallback(EvaluateUserRiskLevel.class) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((EvaluateUserRiskLevel) o);
            }

            public void handleSuccess(EvaluateUserRiskLevel response) {
                // Must run before showData because it is what assigns personalInfo; in the reverse
                // order the first success would send null.
                applyRiskLevel(response);
                view.showData(personalInfo);
            }

            @Override
            public void onError(String code, String message) {
                view.showError(message);
            }
        });
    }

    private void applyRiskLevel(EvaluateUserRiskLevel response){
        // Writing into the singleton makes the new level visible to any other code that reads
        // PersonalInfo.getInstance().
        personalInfo = PersonalInfo.getInstance();
        personalInfo.riskLevel = response.riskLevel;
        personalInfo.riskEvaluationType = response.riskLevelType;
        personalInfo.riskLevelDescription = response.riskLevelDesc;
    }

    public boolean isKeepType(String level) {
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
     * Maps "1" to keep, "2" to balance, "3" to ahead and "4" to conservative; anything else
     * returns 0.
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
