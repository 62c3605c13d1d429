/*
 * Fetches one page of a user portfolio's adjustment history. It forwards the parsed
 * GetPoAdjustBriefHistory4C to a SettingErrorView, or only the error message on failure.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.response.trade.GetPoAdjustBriefHistory4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.SettingErrorView;

/**
 * 调仓记录
 */
public class PoAdjustHistoryPresenter extends BasePresenter<SettingErrorView> {


    public PoAdjustHistoryPresenter(Context context, SettingErrorView view) {
        super(context, view);
    }

    /**
     * 获取调仓历史记录
     *
     * @param userPoId  用户po的id
     * @param pageIndex 页码
     */
    public void loadPoAdjustHistory(String userPoId, int pageIndex) {
        // The page index is sent as a string, and the response reaches the view without any
        // reshaping.
        ApiService.getInstance().getPoAdjustBriefHistory(userPoId, String.valueOf(pageIndex)).enqueue(new ApiCallback(GetPoAdjustBriefHistory4C.class) {
            @Override
            public void onSuccess(Object data) {
                onLoaded((GetPoAdjustBriefHistory4C) data);
            }

            public void onLoaded(GetPoAdjustBriefHistory4C data) {
                view.showData(data);
            }

            @Override
            public void onError(String code, String msg) {
                view.showError(msg);
            }
        });
    }
}
