/*
 * Fetches the user's portfolio list and hands it to the bound SearchView. A progress message is
 * shown first and the request runs asynchronously. On success the reply is cast to GetUserPoList4C
 * and passed to showData; on failure its message goes to showError.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.response.trade.GetUserPoList4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.SearchView;

public class FundListPresenter extends BasePresenter<SearchView> {

    public void loadFundList() {
        view.showProgress("获取基金列表...");
        ApiService.getInstance().getUserPoList().enqueue(new ApiCallback(GetUserPoList4C.class) {

            @Override
            public void onSuccess(Object result) {
                GetUserPoList4C fundList4C = (GetUserPoList4C) result;
                handleResponse(fundList4C);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Both the error and success paths call showLoading before showing their result.
                view.showLoading();
                view.showError(errorMessage);
            }

            private void handleResponse(GetUserPoList4C fundList4C) {
                view.showLoading();
                view.showData(fundList4C);
            }


        });

    }

    public FundListPresenter(Context context, SearchView view) {
        super(context, view);
    }
}
