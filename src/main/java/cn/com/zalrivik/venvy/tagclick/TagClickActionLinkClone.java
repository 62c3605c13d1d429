/*
 * Holds the context of one tag click and replays it as a TagAction. The constructor keeps the
 * overlay, tag, handler, ad info and link. perform() forwards them to the handler's onTagClick,
 * with the tag's id, the ad's id and the overlay's mIvaType as they stand when perform() is
 * invoked.
 */
package cn.com.zalrivik.venvy.tagclick;

import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagAction;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagClickActionLinkClone implements TagAction {
    final OverlayView overlay;
    private final VideoTag tag;
    private final TagClickHandler handler;
    private final AdInfo info;
    private final String link;

    TagClickActionLinkClone(OverlayView overlay, VideoTag tag, TagClickHandler handler,
                            AdInfo info, String link) {
        this.overlay = overlay;
        this.tag = tag;
        this.handler = handler;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void perform() {
        // The handler is skipped when ClickGuard reports a fast click or when the tag is null.
        // Otherwise info must be non-null for the getAdId() call. mIvaType comes from the overlay
        // at this moment, not from construction time, and the last argument is a fixed -1.
        if (!ClickGuard.isFastClick() && tag != null) {
            handler.onTagClick(overlay, tag, tag.getTagId(),
                    info.getAdId(), null, link, overlay.mIvaType, -1);
        }
    }
}
