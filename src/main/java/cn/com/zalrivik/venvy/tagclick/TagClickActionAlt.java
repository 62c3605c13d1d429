/*
 * Holds the context of one tag click and replays it as a TagAction. The constructor keeps the
 * overlay, tag, handler, ad info and link. perform() forwards them to onTagClick, adding the tag's
 * id, the ad's id and the overlay's mIvaType as read at call time.
 */
package cn.com.zalrivik.venvy.tagclick;

import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagAction;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagClickActionAlt implements TagAction {
    final OverlayView overlay;
    private final VideoTag tag;
    private final TagClickHandler handler;
    private final AdInfo info;
    private final String link;

    TagClickActionAlt(OverlayView overlay, VideoTag tag, TagClickHandler handler,
                      AdInfo info, String link) {
        this.overlay = overlay;
        this.tag = tag;
        this.handler = handler;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void perform() {
        // Clicks that ClickGuard flags as fast are dropped, and so are clicks on a null tag. After
        // that, info must be non-null, since getAdId() is called on it directly. The sixth
        // argument is the stored link, which may be null.
        if (!ClickGuard.isFastClick() && tag != null) {
            handler.onTagClick(overlay, tag, tag.getTagId(),
                    info.getAdId(), null, link, overlay.mIvaType, -1);
        }
    }
}
