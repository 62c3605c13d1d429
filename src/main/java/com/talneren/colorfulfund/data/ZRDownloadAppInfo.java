/*
 * Serializable carrier of an app download's name, url and type, so it can be put in an Intent or
 * Bundle as a single value.
 */
package com.talneren.colorfulfund.data;

import java.io.Serializable;

/**
 * 交给 ZRDownloadService 的下载信息
 */
public class ZRDownloadAppInfo implements Serializable {
    private String name;
    private String downloadUrl;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
