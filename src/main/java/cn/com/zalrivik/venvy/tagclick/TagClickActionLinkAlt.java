/*
 * Holds the context of one tag click and replays it as a TagAction. The constructor stores the
 * overlay, tag, handler, ad info and link. perform() forwards them to the handler's onTagClick,
 * adding the tag's id, the ad's id and the overlay's mIvaType taken when perform() runs.
 */
package cn.com.zalrivik.venvy.tagclick;

import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagAction;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagClickActionLinkAlt implements TagAction {
    final OverlayView overlay;
    private final VideoTag tag;
    private final TagClickHandler handler;
    private final AdInfo info;
    private final String link;

    TagClickActionLinkAlt(OverlayView overlay, VideoTag tag, TagClickHandler handler,
                          AdInfo info, String link) {
        this.overlay = overlay;
        this.tag = tag;
        this.handler = handler;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void perform() {
        // ClickGuard is asked first, so the tag null check runs only for clicks that are not fast.
        // Either condition skips the handler. Info must be non-null once this check is passed,
        // because getAdId() is called on it.
        if (!ClickGuard.isFastClick() && tag != null) {
            handler.onTagClick(overlay, tag, tag.getTagId(),
                    info.getAdId(), null, link, overlay.mIvaType, -1);
        }
    }
}
