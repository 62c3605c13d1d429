package com.talneren.colorfulfund.data.model.circle;

import android.text.TextUtils;

import com.talneren.colorfulfund.data.ZRApiInit;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of the fund circle, or, through postList and pageindex, one page of posts.
 */
public class PostList4C {

    public String articleId;
    public int postType;
    public String title;
    public String content;
    public String quote;
    public String nickName;
    public long postTime;
    public long thumbNumber;
    public long commentNumber;
    public long visitNumber;
    public int isTop;
    public List<Tags> tags = new ArrayList<>();
    public int pageindex;
    public List<PostList4C> postList = new ArrayList<>();
    private String coverImgURL;
    private String photoURL;

    /** Full url: the image prefix plus the stored path. */
    public String getCoverImgURL() {
        return imageUrl(coverImgURL);
    }

    public void setCoverImgURL(String coverImgURL) {
        this.coverImgURL = coverImgURL;
    }

    /** Full url of the author's photo; empty when the author has none. */
    public String getPhotoURL() {
        return imageUrl(photoURL);
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public boolean isArticle() {
        return postType == BannerModel.TargetType.ARTICLERESOURCE.getValue();
    }

    public boolean isVideo() {
        return postType == BannerModel.TargetType.VIDEORESOURCE.getValue();
    }

    private static String imageUrl(String path) {
        return TextUtils.isEmpty(path) ? "" : ZRApiInit.getInstance().getImageUrlPrefix() + path;
    }
}
