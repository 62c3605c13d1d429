/*
 * Fetches the DuoCaiBao main page, wraps the response unchanged in a DuoCaiBaoModel and hands it
 * to the view; a failure passes only its message.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.trade.DuoCaiBaoModel;
import com.talneren.colorfulfund.data.response.trade.GetDuocaiBaoMainPage4C1_6;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.DuoCaiBaoView;

/**
 * 多彩宝首页：余额、收益与两个收益页签的地址，结果交给 DuoCaiBaoView。
 */
public class DuoCaiBaoPresenter extends BasePresenter<DuoCaiBaoView> {

    public DuoCaiBaoPresenter(Context context, DuoCaiBaoView view) {
        super(context, view);
    }

    /**
     * refresh only repeats requestData and shows no loading state of its own.
     */
    public void refresh() {
        requestData();
    }

    public void requestData() {
        ApiService.getInstance().getDuocaiBaoMainPage()
                .enqueue(new ApiCallback<GetDuocaiBaoMainPage4C1_6>(GetDuocaiBaoMainPage4C1_6.class) {
            @Override
            public void onSuccess(GetDuocaiBaoMainPage4C1_6 object) {
                DuoCaiBaoModel model = new DuoCaiBaoModel();
                // The model receives the whole response object, not copied fields.
                model.setGetDuocaiBaoMainPage4C1_6(object);
                view.showDuoCaiBao(model);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // errorCode is dropped; only errorMsg reaches the view.
                view.showError(errorMsg);
            }
        });
    }
}
