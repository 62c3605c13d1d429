/*
 * Loads growing pictures and creates share albums for a VerifyView. Each request shows a progress
 * message, then on reply calls onFinish before showData or showError, whatever the outcome. The
 * picture reply is reduced to a GrowingPicture that holds only photo URLs, built by
 * buildGrowingPicture with the single-empty-entry rule from isValidPhotoList.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.model.edu.GrowingPicture;
import com.talneren.colorfulfund.data.response.edu.GetGrowingPicList4C;
import com.talneren.colorfulfund.data.response.user.CreateShareAlbum;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.VerifyView;

import java.util.List;

public class GrowingPicPresenter extends BasePresenter<VerifyView> {

    public GrowingPicPresenter(Context context, VerifyView view) {
        super(context, view);
    }

    public void loadGrowingPictures() {
        view.showProgress("加载中...");
        ApiService.getInstance().getGrowingPicList().enqueue(new ApiCallback(GetGrowingPicList4C.class) {
            @Override
            public void onSuccess(Object result) {
                GetGrowingPicList4C picList4C = (GetGrowingPicList4C) result;
                handleResponse(picList4C);
            }

            private void handleResponse(GetGrowingPicList4C picList4C) {
                GrowingPicture pictures = buildGrowingPicture(picList4C);
                view.onFinish();
                view.showData(pictures);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.onFinish();
                view.showError(errorMessage);
            }
        });
    }

    // 构建 view需要显示的图片连接数据
    private GrowingPicture buildGrowingPicture(GetGrowingPicList4C picList4C) {
        GrowingPicture growingPicture = new GrowingPicture();
        // A null or empty list leaves photoUrls empty. For a list of several entries every URL is
        // copied, empty ones included, so ["", "a"] gives two entries.
        if (null != picList4C.growingPicList && picList4C.growingPicList.size() > 0) {
            if (isValidPhotoList(picList4C.growingPicList)) {
                for (GetGrowingPicList4C.GrowingPicList pictureNode : picList4C.growingPicList) {
                    growingPicture.photoUrls.add(pictureNode.photoUrl);
                }
            }
        }
        return growingPicture;
    }

    // 仅有一张且地址为空时视为无图片
    private boolean isValidPhotoList(List<GetGrowingPicList4C.GrowingPicList> picList) {
        // True unless the list holds exactly one item whose URL is null or empty, so [""] gives
        // false. An empty list would give true, which is why the caller checks the size first.
        return (picList.size() != 1 || !TextUtils.isEmpty(picList.get(0).photoUrl));
    }


    /**
     * Sends reqJson as given, and the CreateShareAlbum reply reaches the view unchanged.
     */
    public void createShareAlbum(String reqJson) {
        view.showProgress("处理中...");
        ApiService.getInstance().createShareAlbum(reqJson).enqueue(new ApiCallback(CreateShareAlbum.class) {
            @Override
            public void onSuccess(Object result) {
                CreateShareAlbum shareAlbum = (CreateShareAlbum) result;
                handleResponse(shareAlbum);
            }

            private void handleResponse(CreateShareAlbum shareAlbum) {
                view.onFinish();
                view.showData(shareAlbum);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.onFinish();
                view.showError(errorMessage);
            }
        });
    }

}
