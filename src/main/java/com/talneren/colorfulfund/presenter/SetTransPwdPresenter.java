/*
 * Sends a new transaction password to the server and reports the result to a ProfitView.
 * setTransPwd shows a processing message and enqueues the request. On failure, the server's
 * message goes to showError. On success, handleSetTransPwd calls showLoading and then hands the
 * response to showData.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.response.user.SetTransPwd;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.ProfitView;

public class SetTransPwdPresenter extends BasePresenter<ProfitView> {
    public SetTransPwdPresenter(Context context, ProfitView pProfitView) {
        super(context, pProfitView);
    }

    /**
     * 设置交易密码
     *
     * @param password password
     */
    public void setTransPwd(String password) {
        view.showMessage("处理中...");
        ApiCallback<SetTransPwd> transPwdCallback = new ApiCallback<SetTransPwd>(SetTransPwd.class) {
            @Override
            public void onSuccess(SetTransPwd value) {
                handleSetTransPwd(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        // The password string is passed through exactly as given; no length or format check
        // happens before the request.
        ApiService.getInstance().setTransPwd(password).enqueue(transPwdCallback);
    }

    private void handleSetTransPwd(SetTransPwd setTransPwd) {
        view.showLoading();
        view.showData(setTransPwd);
    }
}
