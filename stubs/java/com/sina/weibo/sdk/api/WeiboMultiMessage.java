// Stand-in for the Weibo SDK 4.x's WeiboMultiMessage (no registry serves it).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
