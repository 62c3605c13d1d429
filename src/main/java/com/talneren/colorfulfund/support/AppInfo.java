/*
 * Supplies app-wide values through static methods: the push registration id, package version,
 * screen metrics, stored session and risk values, and a channel read from manifest meta-data. Most
 * methods read the static appContext, so setAppContext must be called before them. getMarketId is
 * the exception and uses ZRApplication.instance instead. Version code, version name, screen level
 * and a non-empty registration id are computed once and kept in static fields. buildUrlWithExtra
 * joins the session, device, request, channel and version values onto a URL as query parameters.
 */
package com.talneren.colorfulfund.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.talneren.colorfulfund.base.ZRApplication;

public class AppInfo {

    public static void setAppContext(Context context) {
        appContext = context;
    }

    private static Context appContext;
    private static String versionCode;
    private static String versionName;
    /**
     * Kept only once the push library returns a non-empty id; while it is null or empty, every
     * call asks again.
     */
    private static String registrationId;

    /**
     * Returns "" instead of null when the lookup yields nothing or throws, so callers building
     * strings never see "null".
     */
    public static String getRegistrationId() {
        try {
            if (TextUtils.isEmpty(registrationId)) {
                registrationId = cn.jpush.android.api.JPushInterface.getRegistrationID(appContext);
            }
            if (registrationId == null) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getLocalizedMessage());
            return "";
        }
        return registrationId;
    }

    /**
     * Cached after the first successful package lookup; if the lookup fails, "" is returned and
     * the next call tries again.
     */
    public static String getVersionCode() {
        if (versionCode == null) {
            try {
                PackageInfo pi = appContext.getPackageManager()
                        .getPackageInfo(appContext.getPackageName(), 0);
                versionCode = String.valueOf(pi.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode == null ? "" : versionCode;
    }

    public static String getVersionName() {
        if (versionName == null) {
            try {
                PackageInfo pi = appContext.getPackageManager()
                        .getPackageInfo(appContext.getPackageName(), 0);
                // String.valueOf turns a null versionName into the text "null", which is then
                // cached and returned.
                versionName = String.valueOf(pi.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName == null ? "" : versionName;
    }

    public static String getShortVersionName() {
        String versionName = getVersionName();
        String vs[] = versionName.split("\\.");
        return (vs.length == 4) ? versionName.substring(0, versionName.lastIndexOf(".")) : versionName;
    }

    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses the passed context rather than appContext; Display.getSize exists from API 13, so older
     * releases fall back to getWidth and getHeight.
     */
    public static Point getDisplaySize(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();

        Point out = new Point();
        if (Build.VERSION.SDK_INT >= 13) {
            display.getSize(out);
        } else {
            out.set(display.getWidth(), display.getHeight());
        }

        return out;
    }

    private static int screenLevel = -1;

    /**
     * Buckets the screen width into a level; computed once and cached.
     */
    public static int getScreenLevel() {
        // Example: a width of 720 px gives level 3, 1080 gives 3, 1440 gives 4 and 1600 gives 5.
        // Once set, the level ignores later width changes such as rotation.
        if (screenLevel == -1) {
            int mWidth = appContext.getResources().getDisplayMetrics().widthPixels;
            if (mWidth <= 480) {
                screenLevel = 0;
            } else if (mWidth > 480 && mWidth <= 640) {
                screenLevel = 1;
            } else if (mWidth > 640 && mWidth <= 1080) {
                screenLevel = 3;
            } else if (mWidth > 1080 && mWidth <= 1440) {
                screenLevel = 4;
            } else {
                screenLevel = 5;
            }
        }
        return screenLevel;
    }

    public static int dpToPx(float dp) {
        float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10.3 dp at
        // density 2.0 gives 20.6 + 0.5, which becomes 21.
        return (int) (dp * scale + 0.5f);
    }

    public static String getSid() {
        return PreferenceUtil.getString3(appContext, "sid", "");
    }

    /***
     * 设备号： android：cn.jpush registrationid
     */
    public static String getDeviceId() {
        return getRegistrationId();
    }

    /**
     * The current time in milliseconds from AppUtils as a decimal string, so calls in different
     * milliseconds differ.
     */
    public static String getRid() {
        return String.valueOf(AppUtils.currentTimeMillis());
    }

    /***
     * 获取渠道号
     */
    public static String getMarketId() {
        // Returns null when the package lookup fails, the meta-data bundle is absent or the
        // "UMENG_CHANNEL" key is missing.
        Context aty = ZRApplication.instance;
        String channel = null;
        try {
            ApplicationInfo info = null;
            info = aty.getPackageManager().getApplicationInfo(
                    aty.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (info != null) {
                bundle = info.metaData;
            }
            if (bundle != null) {
                channel = bundle.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }

    /***
     * 拼接@url后面加上sid=xxxx&deviceId=xxx&rid=xxx&marketId=xxx&version=xxx
     */
    public static String buildUrl(String url) {
        return buildUrlWithExtra(url, "");
    }

    public static String buildUrlWithExtra(String url, String extra) {
        StringBuffer sb = new StringBuffer();
        sb.append(url).append(url.contains("?") ? "&" : "?");
        sb.append("sid=").append(AppInfo.getSid());
        sb.append("&deviceid=").append(getDeviceId());
        sb.append("&rid=").append(getRid());
        sb.append("&marketid=").append(getMarketId());
        sb.append("&version=").append(getVersionName());
        // extra is added after one more "&" only when non-empty, for example "tab=2".
        if (!TextUtils.isEmpty(extra)) {
            sb.append("&").append(extra);
        }
        // the full address carries the session id, so only the base url is logged
        Logger.error("webview加载地址：" + url);
        return sb.toString();
    }

    public static String getRiskLevel() {
        // A missing preference comes back as "0".
        return PreferenceUtil.getString3(appContext, "riskLevel", "0");
    }
}
