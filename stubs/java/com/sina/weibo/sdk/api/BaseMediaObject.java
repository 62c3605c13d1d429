// Stand-in for the Weibo SDK 4.x's BaseMediaObject (no registry serves it).
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
