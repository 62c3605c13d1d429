package com.talneren.colorfulfund.data.response.circle;

/** The posts of one tag: the same page shape as GetPostList4C. */
public class GetTagPostList4C extends GetPostList4C {
}
