/*
 * Fetches how a portfolio's assets are spread across its funds, by poId, and turns the result into
 * a GroupFundDetailModel for the WithdrawErrorView. loadGroupFundDetail enqueues the request. On
 * success the callback hands the parsed response to fillGroupFundDetail, which copies the
 * portfolio name, total asset and profit, adds one GroupFundDetailItem per fund weight, then calls
 * showData. On failure only the error message reaches showError; the error code is not used.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.trade.GroupFundDetailItem;
import com.talneren.colorfulfund.data.model.trade.GroupFundDetailModel;
import com.talneren.colorfulfund.data.response.trade.GetUserPoFundAssetWeight4C1_8;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.WithdrawErrorView;

public class GroupFundDetailPresenter extends BasePresenter<WithdrawErrorView> {

    public GroupFundDetailPresenter(Context context, WithdrawErrorView view) {
        super(context, view);
    }

    /**
     * Returns at once. The model or the error message reaches the view later, through the
     * anonymous ApiCallback, which is constructed with the response class it is typed for.
     */
    public void loadGroupFundDetail(String poId) {
        ApiService.getInstance().getUserPoFundAssetWeight(poId)
                .enqueue(new ApiCallback<GetUserPoFundAssetWeight4C1_8>(GetUserPoFundAssetWeight4C1_8.class) {
            @Override
            public void onSuccess(GetUserPoFundAssetWeight4C1_8 object) {
                fillGroupFundDetail(object);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }

    /**
     * poBase, userPoTotalAssetAndProfit and the weight list are read without checks, so each must
     * be present in the response. Otherwise a NullPointerException is thrown before showData is
     * reached.
     */
    private void fillGroupFundDetail(GetUserPoFundAssetWeight4C1_8 object) {
        GroupFundDetailModel data = new GroupFundDetailModel();
        data.poName = object.userPoFundAssetWeight.poBase.poName;
        data.poTotalAsset = object.userPoFundAssetWeight.userPoTotalAssetAndProfit.poTotalAsset;
        data.profit = object.userPoFundAssetWeight.userPoTotalAssetAndProfit.profit;
        // Items keep the server's order. A fund that appears twice in the list yields two separate
        // items.
        for (GetUserPoFundAssetWeight4C1_8.UserPoTotalFundAssetWeight weight : object.userPoFundAssetWeight.userPoTotalFundAssetWeight) {
            GroupFundDetailItem item = new GroupFundDetailItem();
            item.fundCode = weight.fundCode;
            item.fundAmount = weight.fundAmount;
            item.fundName = weight.fundName;
            item.fundPercentage = weight.fundPercentage;
            data.items.add(item);
        }
        view.showData(data);
    }
}
