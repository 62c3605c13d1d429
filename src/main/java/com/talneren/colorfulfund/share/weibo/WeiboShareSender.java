/*
 * Sends text or rich shares to Weibo through the Weibo SDK's WbShareHandler and maps its
 * WbShareCallback results to a ShareListener. The constructor registers the app and publishes both
 * the SDK handler and this callback on the event bus. Each share then stores its listener and type
 * for the callbacks to use. Rich shares combine a title text object, an image object and a webpage
 * object. The image and webpage objects each load the image themselves from imageUrl or fall back
 * to the content's bitmap.
 */
package com.talneren.colorfulfund.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Utility;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.share.ShareContent;
import com.talneren.colorfulfund.share.ShareHandler;
import com.talneren.colorfulfund.share.ShareListener;
import com.talneren.colorfulfund.share.image.ThumbnailUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WeiboShareSender implements WbShareCallback, ShareHandler {

    private WbShareHandler shareApi;
    ShareListener listener;
    /**
     * Holds the type of the latest share so the callbacks can report it back, since they have no
     * type of their own.
     */
    private int type;

    public WeiboShareSender(Context context, String appKey) {
        // The context must be an Activity because of this cast.
        shareApi = new WbShareHandler((Activity) context);
        shareApi.registerApp();
        // 通过事件总线发布分享处理器和分享回调
        RxBus.getInstance().postTagged(8, shareApi);
        RxBus.getInstance().postTagged(9, this);

    }

    @Override
    public void share(Context context, int type, ShareListener listener, String text) {
        this.listener = listener;
        this.type = type;
        TextObject textObj = new TextObject();
        textObj.text = text;

        // 用 WeiboMultiMessage 对象来分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Text shares carry only a text object; no image or webpage is attached.
        weiboMessage.textObject = textObj;

        shareApi.shareMessage(weiboMessage, true);
    }

    @Override
    public void share(Context context, int type, ShareListener listener, ShareContent content) {
        this.listener = listener;
        this.type = type;
        // 用 WeiboMultiMessage 对象来分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Order matters: createWebpageObject may recycle the content's bitmap via compressBitmap,
        // so building the image object first keeps it from receiving a recycled bitmap.
        weiboMessage.imageObject = createImageObject(content);
        weiboMessage.textObject = createTextObject(content);
        weiboMessage.mediaObject = createWebpageObject(content);
        shareApi.shareMessage(weiboMessage, true);
    }

    private TextObject createTextObject(ShareContent content) {
        TextObject textObject = new TextObject();
        // Uses the title, not text or getDisplayText, as the post text.
        textObject.text = content.getTitle();
        return textObject;
    }

    private ImageObject createImageObject(ShareContent content) {
        ImageObject imageObject = new ImageObject();
        try {
            // A downloaded image is scaled to 120x120. Any exception while loading or scaling
            // falls back to the content's bitmap, and with neither an empty ImageObject is
            // returned.
            if (content.getImageUrl() != null) {
                Bitmap bitmap = downloadBitmap(content.getImageUrl());
                bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                if (bitmap != null) {
                    imageObject.setImageObject(bitmap);
                }
            } else {
                Bitmap bitmap = content.getBitmap();
                if (bitmap != null) {
                    imageObject.setImageObject(bitmap);
                }
            }
        } catch (Exception e) {
            Bitmap bitmap = content.getBitmap();
            if (bitmap != null) {
                imageObject.setImageObject(bitmap);
            }
        }
        return imageObject;
    }

    private static Bitmap downloadBitmap(String imageUrl) throws IOException {
        // Opens a network stream on the calling thread; the finally block closes it whether or not
        // decoding succeeds.
        InputStream in = new URL(imageUrl).openStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    private WebpageObject createWebpageObject(ShareContent content) {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID is generated for every share.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = content.getTitle();
        mediaObject.description = content.getSummary();
        try {
            if (content.getImageUrl() != null) {
                Bitmap bitmap = downloadBitmap(content.getImageUrl());
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                // The decoded original is freed once the 120x120 copy exists, unless scaling
                // returned the original itself. That copy is already square, so compressBitmap
                // keeps all of it and then recycles it.
                if (scaledBitmap != bitmap) {
                    bitmap.recycle();
                }
                if (scaledBitmap != null) {
                    mediaObject.thumbData = ThumbnailUtil.compressBitmap(scaledBitmap, true);
                }
            } else {
                Bitmap bitmap = content.getBitmap();
                if (bitmap != null) {
                    // compressBitmap recycles the content's own bitmap here, so it cannot be
                    // reused after this share.
                    mediaObject.thumbData = ThumbnailUtil.compressBitmap(bitmap, true);
                }
            }
        } catch (Exception e) {
            Bitmap bitmap = content.getBitmap();
            if (bitmap != null) {
                mediaObject.thumbData = ThumbnailUtil.compressBitmap(bitmap, true);
            }
        }

        mediaObject.actionUrl = content.getTargetUrl();
        mediaObject.defaultText = content.getSummary();

        return mediaObject;
    }

    @Override
    public void onWbShareSuccess() {
        listener.onComplete(type);
    }

    @Override
    public void onWbShareCancel() {
        listener.onCancel(type);
    }

    @Override
    public void onWbShareFail() {
        // The SDK gives no failure detail, so the error is reported as code 10002 with an empty
        // message, the same code the SMS and email senders use.
        listener.onError(type, 10002, "");
    }
}
