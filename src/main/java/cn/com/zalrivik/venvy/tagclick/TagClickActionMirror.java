/*
 * Holds the context of one tag click and replays it as a TagAction. The constructor keeps the
 * overlay, tag, handler, ad info and link. perform() passes them to the handler's onTagClick, with
 * the tag's id, the ad's id and the overlay's mIvaType read at call time.
 */
package cn.com.zalrivik.venvy.tagclick;

import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagAction;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagClickActionMirror implements TagAction {
    final OverlayView overlay;
    private final VideoTag tag;
    private final TagClickHandler handler;
    private final AdInfo info;
    private final String link;

    TagClickActionMirror(OverlayView overlay, VideoTag tag, TagClickHandler handler,
                         AdInfo info, String link) {
        this.overlay = overlay;
        this.tag = tag;
        this.handler = handler;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void perform() {
        // A fast click, as reported by ClickGuard, or a null tag makes the call a no-op. Otherwise
        // info must be non-null, because getAdId() is called on it without a check. The stored
        // link is forwarded unchanged.
        if (!ClickGuard.isFastClick() && tag != null) {
            handler.onTagClick(overlay, tag, tag.getTagId(),
                    info.getAdId(), null, link, overlay.mIvaType, -1);
        }
    }
}
