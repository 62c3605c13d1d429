/*
 * Holds the context of one tag click and replays it as a TagAction. The constructor stores the
 * overlay, tag, handler, ad info and link. perform() forwards them to the handler's onTagClick,
 * adding the tag's id, the ad's id and the overlay's mIvaType taken at call time.
 */
package cn.com.zalrivik.venvy.tagclick;

import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagAction;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagClickActionInfoAlt implements TagAction {
    final OverlayView overlay;
    private final VideoTag tag;
    private final TagClickHandler handler;
    private final AdInfo info;
    private final String link;

    TagClickActionInfoAlt(OverlayView overlay, VideoTag tag, TagClickHandler handler,
                          AdInfo info, String link) {
        this.overlay = overlay;
        this.tag = tag;
        this.handler = handler;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void perform() {
        // Both a fast click, as reported by ClickGuard, and a null tag skip the handler. Otherwise
        // info must be non-null for the getAdId() call. mIvaType is read fresh here, so a change
        // made after construction is picked up.
        if (!ClickGuard.isFastClick() && tag != null) {
            handler.onTagClick(overlay, tag, tag.getTagId(),
                    info.getAdId(), null, link, overlay.mIvaType, -1);
        }
    }
}
