/*
 * Sends a ShareContent to WeChat chat, WeChat timeline, Weibo or QQ through the app's share client
 * and reports results with toasts. A holder singleton creates the client from the current activity
 * and sets up WeChat and QQ. Each share method copies the caller's fields into a new ShareContent,
 * adds a logo bitmap or the app name, and passes it with a platform number. One shared listener
 * turns cancel, completion and error callbacks into localized messages.
 */
package com.talneren.colorfulfund.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.manager.ActivityManager;
import com.talneren.colorfulfund.share.ShareContent;
import com.talneren.colorfulfund.share.ShareListener;

import java.util.List;

/**
 * Share 管理类
 */
public final class ShareManager {

    /**
     * INSTANCE is built on the first getInstance call, and class initialization guarantees that
     * happens once across threads.
     */
    private static class InstanceHolder {
        private static final ShareManager INSTANCE = new ShareManager();
    }

    public static ShareManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Read when the singleton is built; it supplies resources, the package check and toasts, so
     * ZRApplication.instance must be set before first use.
     */
    private Context context = ZRApplication.instance;
    private com.talneren.colorfulfund.share.ShareManager shareClient;

    /**
     * One listener serves every share; its platform numbers match those passed to share below.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onCancel(int platform) {
            Logger.error("onShareCancelled");
            ToastUtil.makeToast(context, ResourceStrings.getStringByName(context, "share_canceled")).show();
        }

        @Override
        public void onComplete(int platform) {
            Logger.error("onShareSucceed");
            ToastUtil.makeToast(context, ResourceStrings.getStringByName(context, "share_back")).show();
        }

        @Override
        public void onError(int platform, int errorCode, String errorMsg) {
            String name = "";
            // Numbers follow the share calls: 0 Weibo, 1 and 2 WeChat, 5 QQ, while 3 and 4 pick
            // SMS and mail labels. Any other number leaves name empty, so the formatted message
            // has no platform name.
            switch (platform) {
                case 5:
                    name = ResourceStrings.getStringByName(context,"lable_qq");
                    break;
                case 1:
                case 2:
                    name = ResourceStrings.getStringByName(context, "lable_weixin");
                    break;
                case 0:
                    name = ResourceStrings.getStringByName(context, "lable_sina");
                    break;
                case 3:
                    name = ResourceStrings.getStringByName(context, "lable_sms");
                    break;
                case 4:
                    name = ResourceStrings.getStringByName(context, "lable_mail");
                    break;

            }
            // Codes 10001, 10002 and 10000 select a format string with the platform name inserted;
            // errorCode 10001 on platform 5 formats error_share_not_installed with the QQ label.
            // Any other code is logged and errorMsg is shown as is.
            if (10001 == errorCode) {
                ToastUtil.makeToast(context, String.format(ResourceStrings.getStringByName(context, "error_share_not_installed"),name)).show();
            } else if (10002 == errorCode) {
                ToastUtil.makeToast(context, String.format(ResourceStrings.getStringByName(context, "error_share_not_support"),name)).show();
            } else if (10000 == errorCode) {
                ToastUtil.makeToast(context, String.format(ResourceStrings.getStringByName(context, "error_share_unknown"),name)).show();
            } else {
                Logger.debug("share failed:errorCode=" + errorCode + ",errorMsg=" + errorMsg + ",platform=" + platform);
                ToastUtil.makeToast(context, errorMsg).show();
            }

        }

    };

    /**
     * The share client is the process-wide dispatcher that ShareSdkInit builds with the application
     * context; WeChat and QQ are set up on it once.
     */
    private ShareManager() {
        // Uses whichever activity ActivityManager reports as current when the singleton is first
        // built.
        shareClient = com.talneren.colorfulfund.share.ShareManager.getInstance(ActivityManager.getInstance().getCurrentActivity());
        // Only platforms 1 and 5 are initialised here.
        shareClient.initPlatform(1, "YOUR_WECHAT_APP_ID");
        shareClient.initPlatform(5, "YOUR_QQ_APP_ID");
    }

    /**
     * 微信分享
     *
     * @param shareContent
     */
    public void shareWeChatFriend(ShareContent shareContent) {
        // A fresh object receives only title, summary, target URL and image URL; the bitmap always
        // comes from the app logo, so the caller's object stays unchanged.
        ShareContent content = new ShareContent();

        content.title = shareContent.getTitle();
        content.summary = shareContent.getSummary();
        content.targetUrl = shareContent.getTargetUrl();
        content.imageUrl = shareContent.getImageUrl();
        // The logo is decoded again on each call.
        content.bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo);

        shareClient.share(1, shareListener, content);
    }

    /**
     * 微信朋友圈分享
     *
     * @param shareContent
     */
    public void shareWeChatTimeline(ShareContent shareContent) {
        ShareContent content = new ShareContent();

        content.title = shareContent.getTitle();
        content.summary = shareContent.getSummary();
        content.targetUrl = shareContent.getTargetUrl();
        content.imageUrl = shareContent.getImageUrl();
        content.bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo);

        // Platform 2 sends to the timeline; the content is built the same way as for platform 1.
        shareClient.share(2, shareListener, content);
    }

    /**
     * 新浪微博分享
     *
     * @param shareContent
     */
    public void shareWeibo(ShareContent shareContent) {
        // Either of two Weibo package names counts as installed; if neither is present, a toast is
        // shown and nothing is shared.
        if (!isAppInstalled(context, "com.sina.weibo") && !isAppInstalled(context, "com.sina.weibog3")) {
            ToastUtil.makeToast(context, "您尚未安装微博客户端").show();
            return;
        }
        ShareContent content = new ShareContent();

        content.title = shareContent.getTitle();
        content.summary = shareContent.getSummary();
        content.targetUrl = shareContent.getTargetUrl();
        content.imageUrl = shareContent.getImageUrl();
        content.bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo);

        shareClient.share(0, shareListener, content);
    }

    /**
     * QQ好友分享
     *
     * @param shareContent
     */
    public void shareQQ(ShareContent shareContent) {
        if (!isAppInstalled(context, "com.tencent.mobileqq")) {
            ToastUtil.makeToast(context, "您尚未安装QQ客户端").show();
            return;
        }

        // QQ content carries the app name instead of a bitmap.
        ShareContent content = new ShareContent();
        content.appName = ResourceStrings.getStringByName(context, "app_name");
        content.title = shareContent.getTitle();
        content.summary = shareContent.getSummary();
        content.targetUrl = shareContent.getTargetUrl();
        content.imageUrl = shareContent.getImageUrl();

        shareClient.share(5, shareListener, content);
    }

    public static boolean isAppInstalled(Context context, String uri)
    {
        // Scans every installed package for an exact name match; a null list counts as not
        // installed.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> pis = pm.getInstalledPackages(0);
        if(pis == null){
            return installed;
        }
        for(int i=0;i<pis.size();i++){
            if(pis.get(i).packageName.equals( uri))
            {
                installed = true;
                break;
            }
        }
        return installed;
    }

}
