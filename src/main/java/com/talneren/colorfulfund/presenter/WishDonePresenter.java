/*
 * Loads the completed wishes tied to a fund code and converts them into a WishDoneListInfo for a
 * HistoryErrorView. When poBase is present, buildWishDoneInfo fills the portfolio name, expected
 * yearly return, risk level and buy range. It always copies the periodical amount, then adds one
 * WishDone per wish unless the wish list is null or a single placeholder. Every outcome, including
 * an empty result, reaches the view through showData.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.model.wish.WishDoneListInfo;
import com.talneren.colorfulfund.data.response.wish.GetUserWishDoneLists4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.view2.HistoryErrorView;

import java.util.List;

public class WishDonePresenter extends BasePresenter<HistoryErrorView> {

    public WishDonePresenter(Context context, HistoryErrorView pHistoryErrorView) {
        super(context, pHistoryErrorView);
    }

    /**
     * 获取已实现的心愿清单
     *
     * @param fundCode 基金编码
     */
    public void fetchWishDoneList(String fundCode) {

        ApiCallback<GetUserWishDoneLists4C> wishDoneListCallback = new ApiCallback<GetUserWishDoneLists4C>(GetUserWishDoneLists4C.class) {
            @Override
            public void onSuccess(GetUserWishDoneLists4C value) {
                handleWishDoneList(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().getWishDoneLists(fundCode).enqueue(wishDoneListCallback);
    }

    private void handleWishDoneList(GetUserWishDoneLists4C getUserWishDoneLists4C) {
        WishDoneListInfo wishDoneListInfo = buildWishDoneInfo(getUserWishDoneLists4C);
        view.showData(wishDoneListInfo);
    }

    private WishDoneListInfo buildWishDoneInfo(GetUserWishDoneLists4C getUserWishDoneLists4C) {
        WishDoneListInfo wishDoneListInfo = new WishDoneListInfo();
        //实体为空
        GetUserWishDoneLists4C.UserWishlistInfo userWishlistInfo = getUserWishDoneLists4C.userWishlistInfo;
        // A null userWishlistInfo gives an empty WishDoneListInfo with no portfolio data and no
        // wishes.
        if (userWishlistInfo == null) return wishDoneListInfo;

        //基金信息!=null
        if (userWishlistInfo.poBase != null) {
            // poBase is the only part checked for null. poRate and poBuyRange inside it are
            // dereferenced directly, so a poBase that lacks either one throws.
            wishDoneListInfo.poName = userWishlistInfo.poBase.poName;
            // 基金名称,风险等级,近一年年化收益率
            wishDoneListInfo.poName = userWishlistInfo.poBase.poName;
            wishDoneListInfo.expectedYearlyRoe = userWishlistInfo.poBase.poRate.expectedYearlyRoe;
            wishDoneListInfo.riskLevel = userWishlistInfo.poBase.riskLevel;
            wishDoneListInfo.minBuyAmount = userWishlistInfo.poBase.poBuyRange.minBuyAmount;
            wishDoneListInfo.maxBuyAmount = userWishlistInfo.poBase.poBuyRange.maxBuyAmount;
        }

        // investmentInfo is read whether or not poBase was present and is not null-checked, so the
        // response must carry it.
        wishDoneListInfo.periodicalAmount = userWishlistInfo.investmentInfo.periodicalAmount;

        //userWishLists == null 显示空页面，即不进行系列初始化操作，防止溢出
        List<GetUserWishDoneLists4C.UserWishLists> userWishLists = userWishlistInfo.userWishLists;
        if (userWishLists == null) return wishDoneListInfo;
        //判断列表是否为合法数据
        if (!isValidWishList(userWishLists)) return wishDoneListInfo;

        //列表内容为合法数据
        for (GetUserWishDoneLists4C.UserWishLists userWishList : userWishLists) {
            // WishDone is an inner class, so each row is created through a separate
            // WishDoneListInfo instance. The row is added to wishDoneListInfo, not to that
            // instance.
            WishDoneListInfo.WishDone wishDone = new WishDoneListInfo().new WishDone();

            wishDone.wishId = userWishList.wishId;
            wishDone.wishStatus = userWishList.wishStatus;
            wishDone.wishName = userWishList.wishName;
            wishDone.targetMoney = userWishList.targetAmount;
            wishDone.currentInvestmentAmount = userWishList.currentInvestmentAmount;
            wishDone.targetDate = userWishList.targetDate;

            wishDoneListInfo.wishDoneList.add(wishDone);
        }

        return wishDoneListInfo;
    }

    /**
     * 是否为合法数据
     */
    private boolean isValidWishList(List<GetUserWishDoneLists4C.UserWishLists> userWishLists) {
        //数据内容为非合法数据
        if (userWishLists != null && userWishLists.size() == 1) {
            // Reached only for a one-element list. The entry is a placeholder when wishName is
            // empty and each of wishId, targetAmount and wishStatus is empty or counts as an empty
            // amount under Validator.isEmptyAmount. For example, a lone entry with a blank name
            // but a set wishId is kept as a real wish.
            GetUserWishDoneLists4C.UserWishLists userWishList = userWishLists.get(0);
            boolean isEmpty = TextUtils.isEmpty(userWishList.wishName) &&
                    (TextUtils.isEmpty(userWishList.wishId) || Validator.isEmptyAmount(userWishList.wishId)) &&
                    (Validator.isEmptyAmount(userWishList.targetAmount) || TextUtils.isEmpty(userWishList.targetAmount)) &&
                    (Validator.isEmptyAmount(userWishList.wishStatus) || TextUtils.isEmpty(userWishList.wishStatus));
            if (isEmpty) return false;
        }
        return true;
    }
}
