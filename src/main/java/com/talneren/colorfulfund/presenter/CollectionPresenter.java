/*
 * Loads one page of the user's saved posts and converts the server's post list into the Collection
 * model the view displays. Each server post is copied field by field into a Collection.Post, and
 * its tags into new Tags objects. The finished page goes to showData in one call, and a failure
 * passes only its message to showError.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.circle.Tags;
import com.talneren.colorfulfund.data.model.mine.Collection;
import com.talneren.colorfulfund.data.response.circle.GetPostList4C;
import com.talneren.colorfulfund.data.response.circle.GetUserCollectionList4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.BankErrorView;

/**
 * 功能：我的收藏列表
 */
public class CollectionPresenter extends BasePresenter<BankErrorView> {

    public CollectionPresenter(Context context, BankErrorView view) {
        super(context, view);
    }

    /**
     * 加载收藏的文章，0 为最新一页
     */
    public void loadCollections(int pageIndex) {
        // The int page is sent as text, for example 0 goes out as "0".
        ApiService.getInstance().getCollectionList(String.valueOf(pageIndex))
                .enqueue(new ApiCallback<GetUserCollectionList4C>(GetUserCollectionList4C.class) {
                    @Override
                    public void onSuccess(GetUserCollectionList4C result) {
                        Collection collection = new Collection();
                        // The page index stored in the model comes from the response, not from the
                        // argument, narrowed to int by the cast.
                        collection.pageIndex = (int) result.pageIndex;
                        // Posts keep the server's order; postId is stored as articleId, and the
                        // nick name and photo are taken from the nested authorInfo.
                        for (GetPostList4C.PostList data : result.postList) {
                            Collection.Post post = new Collection.Post();
                            post.articleId = data.postId;
                            post.postType = data.postType;
                            post.title = data.title;
                            post.nickName = data.authorInfo.nickName;
                            post.postTime = data.postTime;
                            post.thumbNumber = data.thumbNumber;
                            // The cover and author photo URLs go through setters, while the other
                            // values are assigned to fields directly.
                            post.setCoverImgURL(data.coverImgURL);
                            post.setPhotoURL(data.authorInfo.photoURL);
                            // Each tag is appended to the post's tagList, keeping the server's
                            // order.
                            for (GetPostList4C.TagList tagList : data.tagList) {
                                Tags tags = new Tags();
                                tags.tagId = tagList.tagId;
                                tags.tagName = tagList.tagName;
                                tags.color = tagList.color;
                                post.tagList.add(tags);
                            }
                            collection.postList.add(post);
                        }
                        // The view receives the page only after every post and tag has been
                        // copied.
                        view.showData(collection);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showError(message);
                    }
                });
    }
}
