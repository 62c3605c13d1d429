/*
 * Holds one post with the user's collect and thumb flags, plus a list of referred posts, each with
 * an id, title, cover and post type.
 */
package com.talneren.colorfulfund.data.response.mannual;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.circle.GetPostList4C;

import java.util.List;

public class GetPostInfo4C extends BaseResponse {

    public PostInfo postInfo;
    public List<ReferList> referList;

    /** The post, and whether the signed-in user has collected / thumbed it. */
    public static class PostInfo extends GetPostList4C.PostList {
        /**
         * Inherits every field of GetPostList4C.PostList, so code that handles a PostList also
         * accepts a PostInfo.
         */
        public boolean isCollected, isThumbed;
    }

    public static class ReferList {
        public String postId, title, coverImgURL;
        public int postType;
    }
}
