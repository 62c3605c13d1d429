/*
 * One page of collected posts: postList holds Post entries and pageIndex numbers the page. Post
 * keeps raw image paths, and its getters turn them into full urls by adding the image prefix from
 * ZRApiInit, or return "" when a path is empty. isArticle and isVideo compare postType with
 * BannerModel.TargetType values.
 */
package com.talneren.colorfulfund.data.model.mine;

import android.text.TextUtils;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.circle.BannerModel;
import com.talneren.colorfulfund.data.model.circle.Tags;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the posts the user has collected.
 */
public class Collection {

    public List<Post> postList = new ArrayList<>();
    public int pageIndex;

    /**
     * Static nested, so a Post can be created without a Collection instance.
     */
    public static class Post {
        public String articleId;
        public int postType;
        public String title;
        public String nickName;
        public long postTime;
        public long thumbNumber;
        public List<Tags> tagList = new ArrayList<>();
        private String coverImgURL;
        private String photoURL;

        public String getCoverImgURL() {
            // Example: with prefix P and a stored "a.png", this returns P + "a.png".
            return imageUrl(coverImgURL);
        }

        public void setCoverImgURL(String coverImgURL) {
            this.coverImgURL = coverImgURL;
        }

        /**
         * The setter stores the raw path; the prefix is added on each read, so the prefix current
         * at read time is used.
         */
        public void setPhotoURL(String photoURL) {
            this.photoURL = photoURL;
        }

        /** Empty when the author has no photo. */
        public String getPhotoURL() {
            return imageUrl(photoURL);
        }

        /**
         * A postType that matches neither value is neither an article nor a video.
         */
        public boolean isArticle() {
            return postType == BannerModel.TargetType.ARTICLERESOURCE.getValue();
        }

        public boolean isVideo() {
            return postType == BannerModel.TargetType.VIDEORESOURCE.getValue();
        }

        private static String imageUrl(String path) {
            // A null or empty path returns "" without touching ZRApiInit.
            return TextUtils.isEmpty(path) ? "" : ZRApiInit.getInstance().getImageUrlPrefix() + path;
        }
    }
}
