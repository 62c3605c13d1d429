/*
 * Fetches three kinds of data for the fund circle screen (the paged article list, the banner
 * carousel and the channel icon row) and pushes each result to one RefreshView. Each load method
 * enqueues an ApiService call. Its ApiCallback turns the response into a view model on success, or
 * passes the server message to showWarning on failure. Banners and icons come from the same
 * getBannerList endpoint, differing only in the ShowType value sent, and are mapped the same way
 * apart from the wrapper class. All three loads end in view.showData, so the view tells them apart
 * by the runtime type of the model. limitBanners and getWebUrl are synchronous helpers the view
 * calls itself.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.circle.BannerListModel;
import com.talneren.colorfulfund.data.model.circle.BannerModel;
import com.talneren.colorfulfund.data.model.circle.ChannelListModel;
import com.talneren.colorfulfund.data.model.circle.PostList4C;
import com.talneren.colorfulfund.data.model.circle.Tags;
import com.talneren.colorfulfund.data.response.circle.GetBannerList4C1_7;
import com.talneren.colorfulfund.data.response.circle.GetPostList4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.RefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：基金圈Presenter，封装了加载基金文章列表、Banner及图标的请求
 */
public class CirclePresenter extends BasePresenter<RefreshView> {

    public CirclePresenter(Context context, RefreshView view) {
        super(context, view);
    }

    /**
     * 加载基金文章列表
     *
     * @param pageIndex 页码索引
     * @param pageSize  页面显示的条目数
     */
    public void loadPostList(int pageIndex, int pageSize) {
        // Both paging arguments are sent to the server as strings; the method returns at once and
        // the result arrives later through the callback.
        ApiService.getInstance().getPostList(String.valueOf(pageIndex), String.valueOf(pageSize))
                .enqueue(new ApiCallback<GetPostList4C>(GetPostList4C.class) {
                    @Override
                    public void onSuccess(GetPostList4C result) {
                        PostList4C postList4C = new PostList4C();
                        // A response holding only the server's placeholder entry becomes an empty
                        // PostList4C, so the view still receives showData, just with no rows.
                        if (!hasPostData(result.postListPerPage.postList)) {
                            view.showData(postList4C);
                            return;
                        }
                        // Each server post becomes one PostList4C row added to the outer
                        // PostList4C's postList; the outer object acts only as a container and
                        // carries the page index.
                        for (GetPostList4C.PostList data : result.postListPerPage.postList) {
                            PostList4C postList = new PostList4C();
                            // The page index is written on the container, not the row, and is cast
                            // to int; the same value is rewritten on every iteration.
                            postList4C.pageindex = (int) result.postListPerPage.pageIndex;
                            postList.articleId = data.postId;
                            postList.postType = data.postType;
                            postList.title = data.title;
                            postList.thumbNumber = data.thumbNumber;
                            postList.commentNumber = data.commentNumber;
                            postList.content = data.content;
                            postList.setCoverImgURL(data.coverImgURL);
                            postList.postTime = data.postTime;
                            postList.quote = data.quote;
                            postList.visitNumber = data.visitNumber;
                            // nickName and photoURL are read from the nested authorInfo, which is
                            // dereferenced directly for every post.
                            postList.nickName = data.authorInfo.nickName;
                            postList.isTop = data.isTop;
                            postList.setPhotoURL(data.authorInfo.photoURL);

                            // Tags are copied in server order into the row's own tags list; a post
                            // with an empty tagList gets no tags.
                            for (GetPostList4C.TagList tagList : data.tagList) {
                                Tags tags = new Tags();
                                tags.tagId = tagList.tagId;
                                tags.tagName = tagList.tagName;
                                tags.color = tagList.color;
                                postList.tags.add(tags);
                            }
                            postList4C.postList.add(postList);
                        }
                        view.showData(postList4C);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showWarning(message);
                    }
                });
    }

    /**
     * 列表只含一条postId为"0"且无封面、无标题的条目时视为无数据
     */
    private boolean hasPostData(List<GetPostList4C.PostList> postListList) {
        // Only one exact shape counts as no data: a single entry with postId "0" and an empty
        // cover and title. A null or empty list, or two entries, still returns true.
        if (postListList != null && postListList.size() == 1) {
            GetPostList4C.PostList postList = postListList.get(0);
            if (postList != null && "0".equals(postList.postId)
                    && TextUtils.isEmpty(postList.coverImgURL) && TextUtils.isEmpty(postList.title)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化基金圈Banner
     */
    public void loadCircleBanners() {
        // Requests banners of type CIRCLEBANNER; loadCircleIcons calls the same endpoint with
        // CIRCLEICON.
        ApiService.getInstance().getBannerList(BannerModel.ShowType.CIRCLEBANNER.getValue())
                .enqueue(new ApiCallback<GetBannerList4C1_7>(GetBannerList4C1_7.class) {
                    @Override
                    public void onSuccess(GetBannerList4C1_7 result) {
                        BannerListModel bannerListModel = toBannerListModel(result);
                        view.showData(bannerListModel);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showWarning(message);
                    }
                });
    }

    /**
     * Maps each server banner to a BannerModel, keeping server order. If bannerList is null,
     * setBannerModels is never called on the returned model.
     */
    private BannerListModel toBannerListModel(GetBannerList4C1_7 result) {
        BannerListModel bannerListModel = new BannerListModel();
        List<GetBannerList4C1_7.BannerList> bannerLists = result.bannerList;
        if (bannerLists != null) {
            List<BannerModel> bannerModels = new ArrayList<>();
            for (GetBannerList4C1_7.BannerList bannerList : bannerLists) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setTitle(bannerList.title);
                // The server image path is appended to the configured image URL prefix by plain
                // string concatenation, with no separator added.
                bannerModel.setBannerImgUrl(ZRApiInit.getInstance().getImageUrlPrefix() + bannerList.bannerImgUrl);
                bannerModel.setTargetType(bannerList.targetType);
                bannerModel.setTargetInfo(bannerList.targetInfo);
                bannerModels.add(bannerModel);
            }
            bannerListModel.setBannerModels(bannerModels);
        }
        return bannerListModel;
    }

    /**
     * 获取 H5 地址加上自己的参数
     */
    public String getWebUrl(String defaultParam) {
        // Plain concatenation: the caller must supply defaultParam with any separator the prefix
        // does not already end with.
        return ZRApiInit.getInstance().getWebUrlPrefix() + defaultParam;
    }

    /**
     * 初始化基金圈图标
     */
    public void loadCircleIcons() {
        ApiService.getInstance().getBannerList(BannerModel.ShowType.CIRCLEICON.getValue())
                .enqueue(new ApiCallback<GetBannerList4C1_7>(GetBannerList4C1_7.class) {
                    @Override
                    public void onSuccess(GetBannerList4C1_7 result) {
                        ChannelListModel channelLists = toChannelListModel(result);
                        view.showData(channelLists);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showWarning(message);
                    }
                });
    }

    /**
     * Same mapping as toBannerListModel, but wrapped in a ChannelListModel so the view can tell
     * icon data from banner data in showData.
     */
    private ChannelListModel toChannelListModel(GetBannerList4C1_7 result) {
        ChannelListModel channelListModel = new ChannelListModel();
        List<GetBannerList4C1_7.BannerList> bannerLists = result.bannerList;
        if (bannerLists != null) {
            List<BannerModel> bannerModels = new ArrayList<>();
            for (GetBannerList4C1_7.BannerList bannerList : bannerLists) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setTitle(bannerList.title);
                bannerModel.setBannerImgUrl(ZRApiInit.getInstance().getImageUrlPrefix() + bannerList.bannerImgUrl);
                bannerModel.setTargetType(bannerList.targetType);
                bannerModel.setTargetInfo(bannerList.targetInfo);
                bannerModels.add(bannerModel);
            }
            channelListModel.setBannerModels(bannerModels);
        }
        return channelListModel;
    }

    /**
     * 图标最多支持8个：不超过4个全部显示，5到7个只取前4个，8个以上只取前8个
     */
    public List<BannerModel> limitBanners(List<BannerModel> bannerList) {
        // Traced by size: 0 gives an empty list, 3 gives all 3, 6 gives the first 4, 8 gives all
        // 8, and 11 gives the first 8. Every path returns a new list, never the argument.
        // bannerList must not be null, because size() is called on it at once.
        List<BannerModel> limitBannerList = new ArrayList<>();
        int size = bannerList.size();
        if (size == 0) {
            return limitBannerList;
        } else if (size <= 4) {
            limitBannerList.addAll(bannerList);
            return limitBannerList;
        } else if (size > 4 && size < 8) {
            for (int i = 0; i < 4; i++) {
                limitBannerList.add(bannerList.get(i));
            }
        } else if (size == 8) {
            limitBannerList.addAll(bannerList);
        } else if (size > 8) {
            for (int i = 0; i < 8; i++) {
                limitBannerList.add(bannerList.get(i));
            }
        }
        return limitBannerList;
    }
}
