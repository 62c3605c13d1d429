/*
 * Drives the profile screen's logout, profile update and avatar upload, and reports each result to
 * OrderListView. Every action first shows a progress message, and each completion path calls
 * hideLoading before showing data or an error. Both upload methods share one Retrofit callback
 * that checks the code in the response body, because a successful HTTP exchange can still carry a
 * failed upload.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.file.UploadFile;
import com.talneren.colorfulfund.data.response.user.Logoff;
import com.talneren.colorfulfund.data.response.user.UpdateUserInfo;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.network.FileUploader;
import com.talneren.colorfulfund.view2.OrderListView;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人资料：退出登录、更新昵称和头像、上传头像图片
 */
public class SettingPresenter extends BasePresenter<OrderListView> {

    public SettingPresenter(Context context, OrderListView view) {
        super(context, view);
    }

    /**
     * 退出登录；a failed logoff is passed on as a warning.
     */
    public void logout() {
        view.showMessage("处理中...");
        ApiService.getInstance().logoff().enqueue(new ApiCallback<Logoff>(Logoff.class) {
            @Override
            public void onSuccess(Logoff result) {
                view.hideLoading();
                view.showData(result);
            }

            @Override
            public void onError(String code, String msg) {
                view.hideLoading();
                // A failed logout goes to showWarning, while the other actions here use showError.
                view.showWarning(msg);
            }
        });
    }

    public void updateUserInfo(String nickName, String avatar) {
        view.showMessage("更新中...");
        // nickName is sent as infoCode and avatar as infoContent.
        ApiService.getInstance().updateUserInfo(nickName, avatar).enqueue(new ApiCallback<UpdateUserInfo>(UpdateUserInfo.class) {
            @Override
            public void onSuccess(UpdateUserInfo result) {
                view.hideLoading();
                view.showData(result);
            }

            @Override
            public void onError(String code, String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    public void uploadPhoto(String path) {
        view.showMessage("上传中...");
        // The path and File variants differ only in how the image is supplied; both label the
        // upload "avatar" and end in uploadCallback.
        FileUploader.getInstance().uploadImagePath(path, "avatar").enqueue(uploadCallback);
    }

    public void uploadFile(File file) {
        view.showMessage("上传中...");
        FileUploader.getInstance().uploadImageFile(file, "avatar").enqueue(uploadCallback);
    }

    /**
     * Held in a field so both upload methods reuse one callback instance.
     */
    private final Callback<UploadFile> uploadCallback = new Callback<UploadFile>() {
        @Override
        public void onResponse(Call<UploadFile> call, Response<UploadFile> response) {
            view.hideLoading();
            UploadFile file = response.body();
            // A body counts as success only when its code equals "1000"; comparing from the
            // literal also covers a null code. For example, code "1001" goes to showError with the
            // body's msg.
            if (file != null && "1000".equals(file.code)) {
                view.showData(file);
            } else {
                // With no body, as on a non-2xx HTTP status in Retrofit, the HTTP reason from
                // response.message() is shown instead.
                view.showError(file == null ? response.message() : file.msg);
            }
        }

        @Override
        public void onFailure(Call<UploadFile> call, Throwable t) {
            view.hideLoading();
            // A network or conversion failure shows the throwable's message, which can be null.
            view.showError(t.getMessage());
        }
    };
}
