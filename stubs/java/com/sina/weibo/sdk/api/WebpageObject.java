// Stand-in for the Weibo SDK 4.x's WebpageObject (no registry serves it).
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
