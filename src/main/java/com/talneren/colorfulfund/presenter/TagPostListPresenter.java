/*
 * Loads one page of posts for a tag and maps them into a PostList4C for a ProfileErrorView. The
 * page number is sent as a string. handleTagPostList treats a response with pageIndex below 1 as
 * empty and shows a blank container. Otherwise it copies each post's content, counters, author
 * name and photo, and tags into child PostList4C objects.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.model.circle.PostList4C;
import com.talneren.colorfulfund.data.model.circle.Tags;
import com.talneren.colorfulfund.data.response.circle.GetTagPostList4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.ProfileErrorView;

public class TagPostListPresenter extends BasePresenter<ProfileErrorView> {

    public TagPostListPresenter(Context context, ProfileErrorView pProfileErrorView) {
        super(context, pProfileErrorView);
    }

    public void loadPostList(String tagId, int index) {
        ApiCallback<GetTagPostList4C> tagPostListCallback = new ApiCallback<GetTagPostList4C>(GetTagPostList4C.class) {
            @Override
            public void onSuccess(GetTagPostList4C value) {
                handleTagPostList(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().getTagPostList(tagId, String.valueOf(index)).enqueue(tagPostListCallback);
    }

    private void handleTagPostList(GetTagPostList4C getTagPostList4C) {
        PostList4C postList = new PostList4C();
        //判断是否为空数据
        if (!hasPages(getTagPostList4C)) {
            // For example, pageIndex 0 shows an empty PostList4C with no posts and no page index
            // set, while pageIndex 1 goes on to the loop.
            view.showData(postList);
            return;
        }


        for (GetTagPostList4C.PostList resPostList : getTagPostList4C.postListPerPage.postList) {
            PostList4C post = new PostList4C();
            //页码信息
            postList.pageindex = (int) getTagPostList4C.postListPerPage.pageIndex;

            post.articleId = resPostList.postId;
            post.postType = resPostList.postType;
            post.title = resPostList.title;
            post.thumbNumber = resPostList.thumbNumber;
            post.commentNumber = resPostList.commentNumber;
            post.content = resPostList.content;
            post.setCoverImgURL(resPostList.coverImgURL);
            post.postTime = resPostList.postTime;
            post.quote = resPostList.quote;
            post.visitNumber = resPostList.visitNumber;

            //作者信息
            post.nickName = resPostList.authorInfo.nickName;
            // authorInfo and tagList are dereferenced without checks, so every post on the page
            // must carry both.
            post.setPhotoURL(resPostList.authorInfo.photoURL);

            //标签
            for (GetTagPostList4C.TagList tagList : resPostList.tagList) {
                // Tags keep the server's order; nothing removes duplicates.
                Tags tags = new Tags();
                tags.tagId = tagList.tagId;
                tags.tagName = tagList.tagName;
                tags.color = tagList.color;
                post.tags.add(tags);
            }

            postList.postList.add(post);
        }

        view.showData(postList);
    }

    /**
     * 判断是否存在页码
     */
    private boolean hasPages(GetTagPostList4C getTagPostList4C) {
        return getTagPostList4C.postListPerPage.pageIndex >= 1;
    }
}
