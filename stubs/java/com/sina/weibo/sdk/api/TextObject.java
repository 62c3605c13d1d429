// Stand-in for the Weibo SDK 4.x's TextObject (no registry serves it).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
