/*
 * Serves a post detail screen with four independent requests: load a post for an investor, collect
 * a post, give it a thumb, and add a visit count. Each success hands its raw response object to
 * the same view.showData, with no conversion or field checks. Failures of the first three requests
 * go to showError with the server's message. A failed visit count is dropped without any change to
 * the view.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.response.circle.AddVisitCount;
import com.talneren.colorfulfund.data.response.circle.CreateCollection;
import com.talneren.colorfulfund.data.response.circle.CreateThumb;
import com.talneren.colorfulfund.data.response.mannual.GetPostInfo4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.PositionErrorView;

public class PostDetailPresenter extends CountPresenter<PositionErrorView> {

    public PostDetailPresenter(Context context, PositionErrorView view) {
        super(context, view);
    }

    /**
     * Shows no progress message before the request, and on success forwards the GetPostInfo4C
     * unchanged.
     */
    public void fetchPostInfo(String postId, long investorId) {
        ApiCallback<GetPostInfo4C> postInfoCallback = new ApiCallback<GetPostInfo4C>(GetPostInfo4C.class) {
            @Override
            public void onSuccess(GetPostInfo4C value) {
                handlePostInfo(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().getPostInfo(postId, investorId).enqueue(postInfoCallback);
    }

    private void handlePostInfo(GetPostInfo4C value) {
        view.showData(value);
    }

    /**
     * Sends only the post id. There is no local guard against repeats, so each call enqueues a new
     * request and the view receives each response as it arrives.
     */
    public void addCollection(String postId) {
        ApiCallback<CreateCollection> collectionCallback = new ApiCallback<CreateCollection>(CreateCollection.class) {
            @Override
            public void onSuccess(CreateCollection value) {
                handleCollection(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().createCollection(postId).enqueue(collectionCallback);
    }

    private void handleCollection(CreateCollection createCollection) {
        view.showData(createCollection);
    }

    /**
     * Works like addCollection: one request per call, and the raw CreateThumb response goes to
     * showData.
     */
    public void addThumb(String postId) {
        ApiCallback<CreateThumb> thumbCallback = new ApiCallback<CreateThumb>(CreateThumb.class) {
            @Override
            public void onSuccess(CreateThumb value) {
                handleThumb(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().createThumb(postId).enqueue(thumbCallback);
    }

    private void handleThumb(CreateThumb value) {
        view.showData(value);
    }

    /**
     * Both ids are forwarded as given. onError is empty, so a failed count leaves the view
     * untouched and is never retried.
     */
    public void addVisitCount(String targetId, String targetTypeId) {
        ApiCallback<AddVisitCount> visitCountCallback = new ApiCallback<AddVisitCount>(AddVisitCount.class) {
            @Override
            public void onSuccess(AddVisitCount value) {
                handleVisitCount(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                //Do nothing
            }
        };
        ApiService.getInstance().addVisitCount(targetId, targetTypeId).enqueue(visitCountCallback);
    }


    private void handleVisitCount(AddVisitCount value) {
        view.showData(value);
    }
}
