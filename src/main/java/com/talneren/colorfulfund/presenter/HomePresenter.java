/*
 * Loads the parts of the home screen and reports each one to a single DataErrorView through
 * showData or showError. Most loaders enqueue an ApiService call with an ApiCallback that parses
 * into a given response class. The header, icon and post loaders first reshape that response into
 * EvaluateHeadInfo, IconListInfo or PostList4C. The two unread-count calls use Rx Observables
 * instead: doOnNext and doOnError route to package-private handle methods through small Action1
 * wrapper classes. onErrorResumeNext, through a Func1 wrapper, replaces the error with an empty
 * stream, so the bare subscribe() gets no error. The view receives all of these different result
 * types through the same showData.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.circle.BannerModel;
import com.talneren.colorfulfund.data.model.circle.PostList4C;
import com.talneren.colorfulfund.data.model.circle.Tags;
import com.talneren.colorfulfund.data.model.main.EvaluateHeadInfo;
import com.talneren.colorfulfund.data.model.main.IconListInfo;
import com.talneren.colorfulfund.data.response.circle.GetBannerList4C1_7;
import com.talneren.colorfulfund.data.response.circle.GetPostList4C;
import com.talneren.colorfulfund.data.response.fortunemanager.GetUnreadNo4FortuneMgrMsg4C;
import com.talneren.colorfulfund.data.response.fortunemanager.ResetUnreadNo4FortuneMgrMsg;
import com.talneren.colorfulfund.data.response.trade.GetAppHomeHeaderInfo4C;
import com.talneren.colorfulfund.data.response.trade.GetAppHomePoEntrance4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.view2.DataErrorView;

import java.util.List;

import rx.Observable;

/**
 * 首页
 */
public class HomePresenter extends BasePresenter<DataErrorView> {

    public HomePresenter(Context context, DataErrorView view) {
        super(context, view);
    }

    public void getUnreadNo(String sessionToken) {

        // Order in the chain: a successful item goes to handleUnreadNo. An error first goes to
        // handleUnreadNoError through doOnError, then to handleUnreadNoErrorResult, which shows it
        // again, logs it and completes with an empty stream.
        ApiService.getInstance().getUnreadNo(sessionToken)
                .doOnNext(UnreadNoSuccessAction.create(this))
                .doOnError(UnreadNoErrorAction.create(this))
                .onErrorResumeNext(UnreadNoErrorFunc.create(this))
                .subscribe();

    }

    /**
     * 获取未读消息成功
     */
    void handleUnreadNo(GetUnreadNo4FortuneMgrMsg4C result) {
        // Success means code equals "1000"; any other code shows msg instead. code must not be
        // null, because equals is called on it.
        if (result.code.equals("1000")) {
            view.showData(result);
        } else {
            view.showError(result.msg);
        }
    }

    /**
     * 获取未读消息失败
     */
    void handleUnreadNoError(Throwable throwable) {
        // Runs from UnreadNoErrorAction before the same throwable reaches UnreadNoErrorFunc.
        view.showError(throwable.getLocalizedMessage());
    }

    /**
     * Shows and logs the error, then returns Observable.empty() as the replacement result handed back through
     * UnreadNoErrorFunc.
     */
    Observable handleUnreadNoErrorResult(Throwable throwable) {
        view.showError(throwable.getLocalizedMessage());
        Logger.error(throwable.getLocalizedMessage());
        return Observable.empty();
    }

    public void resetUnreadNo(String sessionToken) {

        // Same chain shape as getUnreadNo, wired to the reset handlers and their wrapper classes.
        ApiService.getInstance().resetUnreadNo(sessionToken)
                .doOnNext(ResetUnreadSuccessAction.create(this))
                .doOnError(ResetUnreadErrorAction.create(this))
                .onErrorResumeNext(ResetUnreadErrorFunc.create(this))
                .subscribe();
    }

    /**
     * 重置未读消息成功
     */
    void handleResetUnreadNo(ResetUnreadNo4FortuneMgrMsg result) {
        // Same "1000" success rule as handleUnreadNo; a null code would throw.
        if (result.code.equals("1000")) {
            view.showData(result);
        } else {
            view.showError(result.msg);
        }
    }

    /**
     * 重置未读消息失败
     */
    void handleResetUnreadNoError(Throwable throwable) {
        view.showError(throwable.getLocalizedMessage());
    }

    /**
     * Returning Observable.empty() makes the stream complete normally instead of passing the error
     * on to subscribe().
     */
    Observable handleResetUnreadNoErrorResult(Throwable throwable) {
        view.showError(throwable.getLocalizedMessage());
        Logger.error(throwable.getLocalizedMessage());
        return Observable.empty();
    }

    public String getWebUrl(String uri) {
        // Plain concatenation: a prefix "P/" and uri "x" give "P/x". No separator is added or
        // removed.
        return ZRApiInit.getInstance().getWebUrlPrefix() + uri;
    }

    public String getImageUrl(String uri) {
        // Same concatenation as getWebUrl, using the image prefix.
        return ZRApiInit.getInstance().getImageUrlPrefix() + uri;
    }

    /**
     * 请求获取图片信息
     */
    public void loadMainBanners() {
        // Requests the MAINBANNER show type and passes the parsed GetBannerList4C1_7 to the view
        // unchanged.
        ApiService.getInstance().getBannerList(BannerModel.ShowType.MAINBANNER.getValue()).enqueue(new ApiCallback(GetBannerList4C1_7.class) {
            @Override
            public void onSuccess(Object data) {
                onBanners((GetBannerList4C1_7) data);
            }

            public void onBanners(GetBannerList4C1_7 data) {

                view.showData(data);
            }

            @Override
            public void onError(String code, String msg) {
                view.showError(msg);

            }
        });
    }

    /**
     * 获取首页头部tabList
     */
    public void loadHomeHeader() {
        ApiService.getInstance().getAppHomeHeader().enqueue(new ApiCallback(GetAppHomeHeaderInfo4C.class) {

            @Override
            public void onSuccess(Object data) {
                onHeader((GetAppHomeHeaderInfo4C) data);
            }

            public void onHeader(GetAppHomeHeaderInfo4C data) {
                List<GetAppHomeHeaderInfo4C.TabList> tabs = data.appHomeHeaderInfo.tabList;
                List<GetAppHomeHeaderInfo4C.IconList> icons = data.appHomeHeaderInfo.iconList;
                EvaluateHeadInfo model = new EvaluateHeadInfo();
                // Builds three parallel lists, adding title, tabid and tip together so that index
                // i refers to the same tab in each. Tabs with a null or empty title are skipped
                // completely. For example, tabs titled "A", "" and "B" give titles [A, B], with B
                // at index 1.
                for (GetAppHomeHeaderInfo4C.TabList item : tabs) {
                    if (!TextUtils.isEmpty(item.title)) {
                        model.titles.add(item.title);
                        model.tabids.add(item.tabid);
                        model.tips.add(item.tip);
                    }
                }
                for (GetAppHomeHeaderInfo4C.IconList icon : icons) {

                }

                view.showData(model);

            }

            @Override
            public void onError(String code, String msg) {
                view.showError(msg);

            }
        });
    }


    /**
     * 请求获取图标
     */
    public void loadMainIcons() {
        // Uses the same banner endpoint as loadMainBanners, but with the MAINICON show type.
        ApiService.getInstance().getBannerList(BannerModel.ShowType.MAINICON.getValue()).enqueue(new ApiCallback(GetBannerList4C1_7.class) {
            @Override
            public void onSuccess(Object data) {
                onIcons((GetBannerList4C1_7) data);
            }

            public void onIcons(GetBannerList4C1_7 data) {
                IconListInfo info = new IconListInfo();
                // Each entry's title, image URL, target type and target info is copied into a new
                // BannerModel, in the order the server returned them.
                for (GetBannerList4C1_7.BannerList item : data.bannerList) {
                    BannerModel model = new BannerModel();
                    model.setTitle(item.title);
                    model.setBannerImgUrl(item.bannerImgUrl);
                    model.setTargetType(item.targetType);
                    model.setTargetInfo(item.targetInfo);
                    info.iconList.add(model);
                }
                view.showData(info);
            }

            @Override
            public void onError(String code, String msg) {
                view.showError(msg);

            }

        });
    }


    /**
     * 动态
     *
     * @param pageSize  页面大小
     * @param pageIndex 页码
     */
    public void loadPostList(int pageSize, int pageIndex) {
        // Page size and page index are sent as strings.
        ApiService.getInstance().getPostList(String.valueOf(pageSize), String.valueOf(pageIndex)).enqueue(new ApiCallback(GetPostList4C.class) {
            @Override
            public void onSuccess(Object data) {
                onPostList((GetPostList4C) data);
            }

            public void onPostList(GetPostList4C data) {
                PostList4C postList4C = new PostList4C();
                // When hasValidPosts rejects the list, the view gets an empty PostList4C and its
                // pageindex is never written.
                if (!hasValidPosts(data.postListPerPage.postList)) {
                    view.showData(postList4C);
                } else {
                    for (GetPostList4C.PostList item : data.postListPerPage.postList) {
                        PostList4C post = new PostList4C();
                        // pageindex comes from the response page and is set inside the loop, so it
                        // is written only when at least one post is copied.
                        postList4C.pageindex = (int) data.postListPerPage.pageIndex;
                        // postId becomes articleId. nickName and the photo URL are read from
                        // authorInfo, so authorInfo must be present.
                        post.articleId = item.postId;
                        post.postType = item.postType;
                        post.title = item.title;
                        post.thumbNumber = item.thumbNumber;
                        post.commentNumber = item.commentNumber;
                        post.content = item.content;
                        post.setCoverImgURL(item.coverImgURL);
                        post.postTime = item.postTime;
                        post.quote = item.quote;
                        post.visitNumber = item.visitNumber;
                        post.nickName = item.authorInfo.nickName;
                        post.isTop = item.isTop;
                        post.setPhotoURL(item.authorInfo.photoURL);
                        // Each tag is copied into a new Tags object, keeping the server order.
                        for (GetPostList4C.TagList tagItem : item.tagList) {
                            Tags tags = new Tags();
                            tags.tagId = tagItem.tagId;
                            tags.tagName = tagItem.tagName;
                            tags.color = tagItem.color;
                            post.tags.add(tags);
                        }
                        postList4C.postList.add(post);
                    }
                    view.showData(postList4C);
                }
            }

            @Override
            public void onError(String code, String msg) {
                view.showError(msg);

            }
        });
    }

    /**
     * 检查是否有有效的post
     */
    private boolean hasValidPosts(List<GetPostList4C.PostList> posts) {
        // Only a list with exactly one entry can be rejected. It is rejected when that entry has
        // postId "0" and both its cover URL and its title are empty. For example, a single entry
        // with postId "0", title "" and a null cover returns false, while two such entries return
        // true.
        if (posts != null && posts.size() == 1) {
            GetPostList4C.PostList post = posts.get(0);
            if (post != null && "0".equals(post.postId) && TextUtils.isEmpty(post.coverImgURL)
                    && TextUtils.isEmpty(post.title)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取开放po入口
     */
    public void loadPoEntrance() {
        // Passes the parsed GetAppHomePoEntrance4C to the view unchanged.
        ApiService.getInstance().getAppHomePoEntrance().enqueue(new ApiCallback(GetAppHomePoEntrance4C.class) {
            @Override
            public void onSuccess(Object data) {
                onEntrance((GetAppHomePoEntrance4C) data);
            }

            public void onEntrance(GetAppHomePoEntrance4C data) {
                view.showData(data);
            }

            @Override
            public void onError(String code, String msg) {
                view.showError(msg);

            }
        });
    }


}
