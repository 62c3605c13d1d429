/*
 * Reads update info from a JSON object and compares its version code with the installed one to
 * decide whether an update exists.
 */
package com.talneren.colorfulfund.data;

import android.text.TextUtils;

import com.talneren.colorfulfund.support.AppInfo;

import org.json.JSONObject;

/**
 * 版本更新信息（接口列表 versionInfo.android）
 */
public class ZRUpdateInfo {
    private int versionCode;
    private boolean forceUpdate;
    private String updateDesc;
    private String updateUrl;

    public ZRUpdateInfo initFromJson(JSONObject json) {
        // The opt methods return 0, false or "" for missing keys, so a missing versionCode never
        // counts as an update.
        versionCode = json.optInt("versionCode");
        forceUpdate = json.optBoolean("forceUpdate");
        updateDesc = json.optString("updateDesc");
        updateUrl = json.optString("updateUrl");
        return this;
    }

    /** 服务端版本号高于当前版本时有更新 */
    public boolean hasUpdate() {
        String current = AppInfo.getVersionCode();
        // Example: a server code of 12 against a current "10" gives true; an empty current code
        // gives false without parsing; a non-numeric one makes parseInt throw
        // NumberFormatException.
        return !TextUtils.isEmpty(current) && versionCode > Integer.parseInt(current);
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
