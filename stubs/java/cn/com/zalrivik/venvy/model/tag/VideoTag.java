// Stand-in for the Video++ (venvy) overlay SDK's VideoTag (no registry serves it).
package cn.com.zalrivik.venvy.model.tag;

public class VideoTag {
    private final String tagId;

    public VideoTag(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }
}
