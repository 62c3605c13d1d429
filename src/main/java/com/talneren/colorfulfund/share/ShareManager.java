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
    private Context context;
    private WXShareSender weixinShare;
    private WeiboShareSender weiboShare;
    private QQShareSender qqShare;
    private SmsShareSender smsShare;
    private EmailShareSender emailShare;

    /**
     * Process-wide singleton: only the first caller's context is kept, and later contexts are
     * ignored.
     */
    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    /**
     * Weibo is rebuilt on every call; WeChat and QQ senders are built once and then reused. Codes
     * 3 and 4 need no setup here.
     */
    public void initPlatform(int type, String appKey) {
        switch (type) {
            case 0:
                // Replaces the stored context, so every later share call on any platform starts
                // activities from this activity.
                context = ActivityManager.getInstance().getCurrentActivity();
                weiboShare = new WeiboShareSender(context, appKey);
                break;
            case 1:
            case 2:
                if (weixinShare == null) {
                    // Uses whatever context is stored, either the getInstance one or one set by an
                    // earlier Weibo or QQ init.
                    weixinShare = new WXShareSender(context, appKey);
                }
                break;
            case 5:
                context = ActivityManager.getInstance().getCurrentActivity();
                if (qqShare == null) {
                    qqShare = new QQShareSender(context, appKey);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for codes outside 0 to 5, and for 1 or 2 until initPlatform has built the
     * WeChat sender.
     */
    public final ShareHandler getHandler(int type) {
        switch (type) {
            case 0:
                // Each Weibo request builds a fresh sender, which republishes its handler and
                // callback on the bus.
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
                // The QQ sender is posted on tag 7 every time it is handed out.
                RxBus.getInstance().postTagged(7, qqShare);
                return qqShare;

        }
        return null;
    }

    /**
     * getHandler runs before context is read, so Weibo and QQ shares use the current activity it
     * just stored.
     */
    public final void share(int type, ShareListener listener, String text) {
        ShareHandler handler = getHandler(type);
        handler.share(context, type, listener, text);
    }

    public final void share(int type, ShareListener listener, ShareContent content) {
        ShareHandler handler = getHandler(type);
        handler.share(context, type, listener, content);
    }

    /**
     * SMS and email senders keep no state, so one of each is built up front.
     */
    private ShareManager(Context context) {
        this.context = context;
        smsShare = new SmsShareSender();
        emailShare = new EmailShareSender();
    }
}
