/*
 * Plain data holder for one share request, carrying the title, text, summary, link, image source
 * and app name that the platform senders read. Fields are public and only some have setters, so
 * bitmap, appName and tag are set by direct assignment. getDisplayText is the only method with
 * logic, falling back from text to summary.
 */
package com.talneren.colorfulfund.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 分享内容
 * 
 */
public class ShareContent implements Serializable {

	private static final long serialVersionUID = 1L;
	public String title;// 分享标题
    public String text;// 分享文字
    public String targetUrl;// URL
    public String summary;
    public String imageUrl;// URL
    public Bitmap bitmap;
    public String appName;

    /**
     * Starts as an empty string, so getTag returns non-null unless the field is reassigned.
     */
    public String tag = "";

    public int type = 2;

    /**
     * 分享内容title
     * 
     * @return
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 分享内容，文字为空时返回摘要
     * 
     * @return
     */
    public String getDisplayText() {
        // TextUtils.isEmpty is true for both null and "", so either falls back to summary, which
        // may itself be null.
        if (TextUtils.isEmpty(text)) {
            return summary;
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 分享摘要
     * 
     * @return
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * 获取URL
     * 
     * @return
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 获取图片
     * 
     * @return
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 获取分享标签
     * 
     * @return
     */
    public String getTag() {
        return tag;
    }

    public void setType(int type) {
        this.type = type;
    }
}
