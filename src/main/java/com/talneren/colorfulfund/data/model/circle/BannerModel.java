/*
 * Describes a banner or icon entry: title, image URL, a numeric target type and targetInfo.
 * targetInfo is a string of key=value pairs joined by '&'. It is parsed into a map each time a
 * post id or tag id is requested. The nested enums give the integer codes for placement and target
 * kind.
 */
package com.talneren.colorfulfund.data.model.circle;

import java.util.HashMap;
import java.util.Map;

public class BannerModel {

    private String title;
    private String bannerImgUrl;
    private long targetType;
    private String targetInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public long getTargetType() {
        return targetType;
    }

    public void setTargetType(long targetType) {
        this.targetType = targetType;
    }

    public String getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(String targetInfo) {
        this.targetInfo = targetInfo;
    }

    /**
     * For example, "postId=12&tagId=5" gives {postId=12, tagId=5}. Without '&' the whole string is
     * read as one pair. A missing value becomes "0", so "tagId" gives {tagId=0}. Only the text
     * between the first and second '=' is kept, and a repeated key keeps its last value. A null
     * targetInfo gives an empty map.
     */
    private Map<String, String> getParams() {
        String value;
        Map<String,String> map = new HashMap<>();
        String targetInfo = getTargetInfo();
        if ( targetInfo != null ) {
            if (targetInfo.contains("&") ) {
                String[] arr = targetInfo.split("&");
                if ( arr != null ) {
                    for ( String str : arr ) {
                        String[] keys = str.split("=");
                        if ( keys != null ) {
                            String key = keys.length > 0 ? keys[0] : "key";
                            value = keys.length > 1 ? keys[1] : "0";
                            map.put(key,value);
                        }
                    }
                }
            }else {
                String[] arr = targetInfo.split("=");
                if ( arr != null ) {
                    String key = arr.length > 0 ? arr[0] : "key";
                    value = arr.length > 1 ? arr[1] : "0";
                    map.put(key,value);
                }
            }
        }

        return map;
    }

    public String getPostId() {
        // The camel-case key takes priority over the lowercase one; the result is an empty string
        // when neither key is present.
        String postId = "";
        Map<String, String> map = getParams();
        if ( map.containsKey("postId") ) {
            postId = map.get("postId");
        }else if ( map.containsKey("postid") ) {
            postId = map.get("postid");
        }
        return postId;
    }

    /**
     * Returns 0 when neither key is present, when the key has no value, or when the value is not
     * numeric.
     */
    public long getTagId() {
        long tagId = 0L;
        Map<String, String> map = getParams();
        try {
            // As in getPostId, "tagId" is parsed whenever it is present, even if "tagid" is also
            // there.
            if ( map.containsKey("tagId") ) {
                tagId = Long.parseLong(map.get("tagId"));
            }else if ( map.containsKey("tagid") ) {
                tagId =Long.parseLong(map.get("tagid"));
            }
        } catch (NumberFormatException e) {
            tagId = 0L;
        }
        return tagId;
    }

    /**
     * Placement codes 1 to 4, read through getValue().
     */
    public enum ShowType {
        CIRCLEBANNER(1),
        CIRCLEICON(2),
        MAINBANNER(3),
        MAINICON(4)
        ;

        private final int mCode;

        public int getValue() {
            return mCode;
        }

        ShowType(int code) {
            mCode = code;
        }
    }

    /**
     * Destination kinds; getTargetType returns a long, so compare it with getValue(), which widens
     * to long.
     */
    public enum TargetType {
        WEBRESOURCE(1),
        ARTICLERESOURCE(2),
        VIDEORESOURCE(3),
        TAGPOSTLISTRESOURCE(4),
        PROTOGENESIS(5),
        JOINQQGROUP(6)
        ;

        private final int mCode;

        public int getValue() {
            return mCode;
        }

        TargetType(int code) {
            mCode = code;
        }
    }
}
