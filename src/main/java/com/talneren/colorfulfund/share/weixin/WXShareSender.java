/*
 * Sends text or webpage shares to WeChat through the open SDK. The constructor creates and
 * registers an IWXAPI. Each share call stores its listener in a shared field, runs isWXAvailable,
 * then builds a SendMessageToWX.Req and sends it. Scene 1 maps to the chat session and every other
 * value maps to the timeline. UPWeixinActivity later reads api and listener from this object to
 * deliver WeChat's response. The webpage share runs on a new thread because it may download its
 * thumbnail from the network.
 */
package com.talneren.colorfulfund.share.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talneren.colorfulfund.share.ShareContent;
import com.talneren.colorfulfund.share.ShareHandler;
import com.talneren.colorfulfund.share.ShareListener;
import com.talneren.colorfulfund.share.image.ThumbnailUtil;

import java.io.InputStream;
import java.net.URL;

public class WXShareSender implements ShareHandler {

    /**
     * Package-private so that UPWeixinActivity can pass WeChat's response intent to it.
     */
    IWXAPI api;

    /**
     * Each share call overwrites this, so only the listener from the latest share receives the
     * response.
     */
    ShareListener listener;

    public WXShareSender(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    @Override
    public void share(final Context context, final int scene, ShareListener listener, final String text) {
        // Stored before the availability check so that isWXAvailable can report its failures to
        // this listener.
        this.listener = listener;

        if (!isWXAvailable(scene)) return;

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the type followed by the current milliseconds, for example "text"
        // plus the millis value.
        req.transaction = generateTransaction("text");
        req.message = msg;
        req.scene = (scene == 1) ? SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    @Override
    public void share(final Context context, final int scene, ShareListener listener, final ShareContent content) {
        this.listener = listener;

        if (!isWXAvailable(scene)) return;

        // Building the message and calling sendReq both happen on this worker thread, so the
        // caller does not block on the image download.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                WXMediaMessage msg = new WXMediaMessage();
                msg.title = content.getTitle();
                msg.description = content.getSummary();

                try {
                    // A URL image is downloaded, scaled to 120x120 and compressed. Any exception
                    // in this branch falls through to the catch below, which uses the content's
                    // own bitmap instead.
                    if (content.getImageUrl() != null) {
                        InputStream in = new URL(content.getImageUrl()).openStream();
                        try {
                            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 120, 120, true);
                            if (bitmap != null) {
                                msg.thumbData = ThumbnailUtil.compressBitmap(bitmap, true);
                            }
                        } finally {
                            in.close();
                        }
                    } else {
                        Bitmap bitmap = content.getBitmap();
                        if (bitmap != null) {
                            msg.thumbData = ThumbnailUtil.compressBitmap(bitmap, true);
                        }
                    }
                } catch (Exception ex) {
                    Bitmap bitmap = content.getBitmap();
                    if (bitmap != null) {
                        msg.thumbData = ThumbnailUtil.compressBitmap(bitmap, true);
                    }
                }

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = content.getTargetUrl();
                msg.mediaObject = webpage;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = generateTransaction("webpage");
                req.message = msg;
                req.scene = (scene == 1) ? SendMessageToWX.Req.WXSceneSession :
                        SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        });

        thread.start();
    }

    private String generateTransaction(String type) {
        // A null type yields only the millis digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Runs three checks in order, and the first failure reports to the listener and returns false.
     * Code 10001 means the app is not installed. Code 10002 means the app's supported API is below
     * the SDK minimum, or, for any scene other than 1, below the fixed timeline threshold.
     */
    private boolean isWXAvailable(final int scene) {

        if (!api.isWXAppInstalled()) {
            if (listener != null) listener.onError(scene, 10001, "");

            return false;
        }

        if(api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
            if (listener != null) listener.onError(scene, 10002, "");

            return false;
        }

        //判断微信版本
        if (scene != 1) {
            int wxSdkVersion = api.getWXAppSupportAPI();
            if (wxSdkVersion < 0x21020001) {
                if (listener != null) listener.onError(scene, 10002, "");

                return false;
            }
        }

        return true;
    }
}
