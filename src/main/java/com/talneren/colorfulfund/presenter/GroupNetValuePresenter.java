/*
 * Loads a portfolio's net-asset-value history for a poId and a statisDays window and converts it
 * into GroupNetValueData for the TransferErrorView. On success the callback passes the response to
 * fillGroupNetValue. It keeps each point whose date is positive as a GroupNetValueModel, records
 * the page index, then calls showData. Failures send only the error message to showError.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.fund.GroupNetValueData;
import com.talneren.colorfulfund.data.model.fund.GroupNetValueModel;
import com.talneren.colorfulfund.data.response.trade.GetPoNavHistory4C1_8;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.TransferErrorView;

public class GroupNetValuePresenter extends BasePresenter<TransferErrorView> {

    public GroupNetValuePresenter(Context context, TransferErrorView view) {
        super(context, view);
    }

    /**
     * poId and statisDays go to the request unchanged; no range or format check is made here.
     */
    public void loadGroupNetValue(String poId, String statisDays) {
        ApiService.getInstance().getPoNavHistory(poId, statisDays)
                .enqueue(new ApiCallback<GetPoNavHistory4C1_8>(GetPoNavHistory4C1_8.class) {
            @Override
            public void onSuccess(GetPoNavHistory4C1_8 object) {
                fillGroupNetValue(object);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }

    private void fillGroupNetValue(GetPoNavHistory4C1_8 object) {
        GroupNetValueData data = new GroupNetValueData();
        for (GetPoNavHistory4C1_8.PoNavData poNavData : object.poNavHistory.poNavData) {
            // Points with a zero or negative date are dropped, so the list can be shorter than
            // poNavData. For example, dates 0, 1500 and 1600 produce two entries.
            if (poNavData.date > 0) {
                GroupNetValueModel netValue = new GroupNetValueModel();
                netValue.adjustTime = poNavData.date;
                netValue.netValue = poNavData.poNav;
                netValue.dayUpDown = poNavData.dailyPercentChange;
                data.netValues.add(netValue);
            }
        }
        // pageIndex is copied even when every point was filtered out, so the paging position does
        // not depend on how many entries survived. The int cast drops whatever the int type cannot
        // hold.
        data.pageIndex = (int)object.poNavHistory.pageIndex;
        view.showData(data);
    }
}
