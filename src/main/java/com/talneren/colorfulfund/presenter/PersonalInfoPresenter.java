/*
 * Loads the user's main page and turns it into the PersonalInfo object from
 * PersonalInfo.getInstance(). The parsed response goes through toPersonalInfo, which writes user
 * fields, risk level data and a newly built GroupProperty onto that object. The same object is
 * then passed to showData. Amounts are formatted with AppUtils.formatAmount. The total asset
 * figure is the formatted sum of the Duocai Bao amount and the portfolio amount.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.mine.GroupProperty;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.GetUserMainPageInfo4C1_7;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.view2.ResultErrorView;

import java.math.BigDecimal;

/**
 * 个人信息
 */
public class PersonalInfoPresenter<T> extends BasePresenter<ResultErrorView> {

    public PersonalInfoPresenter(Context context, ResultErrorView view) {
        super(context, view);
    }

    /**
     * 获取用户主页信息
     */
    public void loadUserMainPage() {
        ApiService.getInstance().getUserMainPage().enqueue(new ApiCallback(GetUserMainPageInfo4C1_7.class) {
            @Override
            public void onSuccess(Object data) {
                onUserMainPage((GetUserMainPageInfo4C1_7) data);
            }

            public void onUserMainPage(GetUserMainPageInfo4C1_7 data) {
                // Conversion happens on the callback before the view sees the data, so the view
                // gets the already filled PersonalInfo.
                PersonalInfo personalInfo = toPersonalInfo(data);
                view.showData(personalInfo);
            }

            @Override
            public void onError(String code, String msg) {
                view.showError(msg);
            }
        });
    }


    private PersonalInfo toPersonalInfo(GetUserMainPageInfo4C1_7 data) {
        // The object is obtained here, not created. Any field this method does not reach, such as
        // the user fields when userInfo is null, keeps the value it already held.
        PersonalInfo personalInfo = PersonalInfo.getInstance();
        GroupProperty property = new GroupProperty();
        GetUserMainPageInfo4C1_7.UserMainPageInfo1_7 info = data.userMainPageInfo1_7;
        if (info != null) {
            if (info.userInfo != null) {
                personalInfo.userId.set(String.valueOf(info.userInfo.userId));
                personalInfo.phone.set(info.userInfo.phone);
                personalInfo.avatar.set(info.userInfo.photoURL);
                personalInfo.nickName.set(info.userInfo.nickName);
            }
            GetUserMainPageInfo4C1_7.UserTotalPoAsset udb = info.userTotalPoAsset;
            GetUserMainPageInfo4C1_7.UserTotalDuocaiBaoAsset duocai = info.userTotalDuocaiBaoAsset;
            if (duocai != null) {
                // Profit is read from userDuocaiProfit and the amount from the total available
                // share of accumulatedDuocaiBaoShareInfo, so both must be present when the Duocai
                // Bao asset is present.
                property.duocaibaoTotalProfit = AppUtils.formatAmount(duocai.userDuocaiProfit.accumulatedProfit);
                property.duocaibaoTotalAmount = AppUtils.formatAmount(duocai.accumulatedDuocaiBaoShareInfo.totalAvailShare);
            }
            if (udb != null) {
                property.groupTotalAmount = AppUtils.formatAmount(udb.totalAmount);
                property.groupTotalProfit = AppUtils.formatAmount(udb.totalProfit);
            }
        }
        // Runs even when info or its asset parts are absent, adding the two amount strings that
        // were already formatted.
        property.propertyTotalAmount = addAmounts(property.duocaibaoTotalAmount, property.groupTotalAmount);

        if (info != null) {
            // Requires userBankCardNum, userPoAdjustReminderNum and userRiskLevelInfo to be
            // present whenever info is present.
            property.bankCardNum = String.valueOf(info.userBankCardNum.num);
            property.adjustSize = info.userPoAdjustReminderNum.num;

            personalInfo.riskEvaluationType = info.userRiskLevelInfo.riskLevelType;
            personalInfo.riskLevel = info.userRiskLevelInfo.riskLevelGrade;
            personalInfo.riskLevelDescription = info.userRiskLevelInfo.riskLevelDesc;
        }

        personalInfo.groupProperty = property;
        return personalInfo;
    }

    private String addAmounts(String s1, String s2) {
        // Both strings must parse as BigDecimal, so a null or non-numeric value throws here. The
        // addition is exact and the result is formatted again; for example, "1.50" and "2.25" sum
        // to 3.75 before formatting.
        BigDecimal first = new BigDecimal(s1);
        BigDecimal second = new BigDecimal(s2);
        BigDecimal sum = first.add(second);
        return AppUtils.formatAmount(sum.toString());
    }
}
