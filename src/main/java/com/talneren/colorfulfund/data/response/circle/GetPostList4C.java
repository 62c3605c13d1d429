/*
 * Holds one page of posts. Each post carries text and media fields, counters, its author and a
 * list of tags, and the page carries its own index.
 */
package com.talneren.colorfulfund.data.response.circle;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetPostList4C extends BaseResponse {

    public PostListPerPage postListPerPage;

    public static class PostListPerPage {
        public List<PostList> postList;
        /**
         * pageIndex is returned with each page, and as with the collection list, the page numbers
         * count down.
         */
        public long pageIndex;
    }

    /** postType: BannerModel.TargetType code (2 article, 3 video); isTop 1 = pinned. */
    public static class PostList {
        public String postId, title, content, coverImgURL, quote;
        public int postType, isTop;
        /**
         * The counts are longs, and postTime is in epoch milliseconds.
         */
        public long thumbNumber, commentNumber, visitNumber, postTime;
        public Common.AuthorInfo authorInfo;
        public List<TagList> tagList;
    }

    public static class TagList {
        public long tagId;
        public String tagName, color;
    }
}
