/*
 * Sends one profile field, identified by infoCode, together with its new content to the server and
 * reports the result to a ReportView. updateUserInfo shows an updating message before enqueuing
 * the request. Both callback paths call hideLoading first. Then the raw response goes to showData
 * on success, or the server's message goes to showError on failure.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.response.user.UpdateUserInfo;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.ReportView;

public class UpdateUserInfoPresenter extends BasePresenter<ReportView> {

    public UpdateUserInfoPresenter(Context context, ReportView pReportView) {
        super(context, pReportView);
    }

    /**
     * 更新用户信息
     *
     * @param infoCode 资料编号
     * @param infoContent  资料内容
     */
    public void updateUserInfo(String infoCode, String infoContent) {
        view.showMessage("更新中...");

        ApiCallback<UpdateUserInfo> updateUserInfoCallback = new ApiCallback<UpdateUserInfo>(UpdateUserInfo.class) {
            @Override
            public void onSuccess(UpdateUserInfo value) {
                handleUpdateUserInfo(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideLoading();
                view.showError(errorMessage);
            }
        };
        // Both values are forwarded unchanged; empty content is not checked for here.
        ApiService.getInstance().updateUserInfo(infoCode, infoContent).enqueue(updateUserInfoCallback);
    }

    private void handleUpdateUserInfo(UpdateUserInfo updateUserInfo) {
        view.hideLoading();
        view.showData(updateUserInfo);
    }
}
