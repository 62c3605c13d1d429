package com.talneren.colorfulfund.data.response.circle;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

/** One page of the posts the user has collected; pages count down like the post list. */
public class GetUserCollectionList4C extends BaseResponse {

    public long pageIndex;
    public List<GetPostList4C.PostList> postList;
}
