/*
 * Holds the context of one tag click and replays it as a TagAction. The constructor keeps the
 * overlay, tag, handler, ad info and link. perform() forwards them to the handler's onTagClick,
 * with the tag's id, the ad's id and the overlay's mIvaType as read at the moment of the call.
 */
package cn.com.zalrivik.venvy.tagclick;

import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagAction;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagClickActionInfoClone implements TagAction {
    final OverlayView overlay;
    private final VideoTag tag;
    private final TagClickHandler handler;
    private final AdInfo info;
    private final String link;

    TagClickActionInfoClone(OverlayView overlay, VideoTag tag, TagClickHandler handler,
                            AdInfo info, String link) {
        this.overlay = overlay;
        this.tag = tag;
        this.handler = handler;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void perform() {
        // When ClickGuard reports a fast click or the tag is null, the handler is not called.
        // Beyond this point, info must be non-null, because getAdId() is called on it directly.
        // The last two arguments are the overlay's mIvaType and a fixed -1.
        if (!ClickGuard.isFastClick() && tag != null) {
            handler.onTagClick(overlay, tag, tag.getTagId(),
                    info.getAdId(), null, link, overlay.mIvaType, -1);
        }
    }
}
