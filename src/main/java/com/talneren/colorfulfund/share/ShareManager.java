/*
 * Singleton that maps a numeric platform type to its sender and starts the share with a suitable
 * Context. SMS and email senders are built in the constructor. WeChat and QQ senders are built
 * once, on their first initPlatform call, while a Weibo sender is rebuilt on every initPlatform(0)
 * and so on every Weibo share. share resolves the sender through getHandler, then passes it either
 * the current activity or the stored context, as chosen by contextFor.
 */
package com.talneren.colorfulfund.share;

import android.content.Context;

import com.talneren.colorfulfund.manager.ActivityManager;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.share.email.EmailShareSender;
import com.talneren.colorfulfund.share.qq.QQShareSender;
import com.talneren.colorfulfund.share.sms.SmsShareSender;
import com.talneren.colorfulfund.share.weibo.WeiboShareSender;
import com.talneren.colorfulfund.share.weixin.WXShareSender;

/**
 * 平台类型：0 微博，1、2 微信，3 短信，4 邮件，5 QQ
 */
public class ShareManager {
    private static ShareManager instance;
    /**
     * Set only by the first getInstance call; contexts passed to later calls are ignored.
     */
    private Context context;
    private WXShareSender weixinShare;
    private WeiboShareSender weiboShare;
    private QQShareSender qqShare;
    private SmsShareSender smsShare;
    private EmailShareSender emailShare;

    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    public void initPlatform(int type, String appKey) {
        switch (type) {
            case 0:
                // Builds the Weibo sender from the current activity without storing it here.
                weiboShare = new WeiboShareSender(ActivityManager.getInstance().getCurrentActivity(), appKey);
                break;
            case 1:
            case 2:
                if (weixinShare == null) {
                    // Uses the context stored by getInstance.
                    weixinShare = new WXShareSender(context, appKey);
                }
                break;
            case 5:
                if (qqShare == null) {
                    qqShare = new QQShareSender(ActivityManager.getInstance().getCurrentActivity(), appKey);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for unknown types. It also returns null for 1 or 2 until initPlatform has been
     * called with one of them, since nothing here builds the WeChat sender otherwise.
     */
    public final ShareHandler getHandler(int type) {
        switch (type) {
            case 0:
                initPlatform(0, "YOUR_WEIBO_APP_KEY");
                return weiboShare;
            case 1:
            case 2:
                return weixinShare;
            case 3:
                return smsShare;
            case 4:
                return emailShare;
            case 5:
                initPlatform(5, "YOUR_QQ_APP_ID");
                // Posts the QQ sender on the event bus with tag 7 on every QQ lookup, before the
                // sender is returned.
                RxBus.getInstance().postTagged(7, qqShare);
                return qqShare;

        }
        return null;
    }

    /**
     * Weibo and QQ shares are started from the current activity; other platforms use the stored
     * context.
     */
    public final void share(int type, ShareListener listener, String text) {
        ShareHandler handler = getHandler(type);
        handler.share(contextFor(type), type, listener, text);
    }

    public final void share(int type, ShareListener listener, ShareContent content) {
        ShareHandler handler = getHandler(type);
        handler.share(contextFor(type), type, listener, content);
    }

    private Context contextFor(int type) {
        // QQShareSender casts the context to Activity, so type 5 must receive the foreground
        // activity rather than the stored context.
        return type == 0 || type == 5 ? ActivityManager.getInstance().getCurrentActivity() : context;
    }

    private ShareManager(Context context) {
        this.context = context;
        smsShare = new SmsShareSender();
        emailShare = new EmailShareSender();
    }
}
