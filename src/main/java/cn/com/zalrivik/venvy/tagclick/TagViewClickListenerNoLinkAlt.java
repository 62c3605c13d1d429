/*
 * Handles a click on a view by calling the handler's onTagClick with the stored overlay, tag and
 * ad info, together with the tag's id, the ad's id and the overlay's mIvaType. There is no link
 * field, and null is always sent in its place.
 */
package cn.com.zalrivik.venvy.tagclick;

import android.view.View;
import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagViewClickListenerNoLinkAlt implements View.OnClickListener {
    final OverlayView overlay;
    private final TagClickHandler handler;
    private final VideoTag tag;
    private final AdInfo info;

    TagViewClickListenerNoLinkAlt(OverlayView overlay, TagClickHandler handler, VideoTag tag,
                                  AdInfo info) {
        this.overlay = overlay;
        this.handler = handler;
        this.tag = tag;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // A click that ClickGuard reports as fast is ignored. Any other click reaches the handler,
        // and tag and info must be non-null, because getTagId() and getAdId() are called on them
        // unchecked. Both the fifth and sixth arguments are null.
        if (!ClickGuard.isFastClick()) {
            handler.onTagClick(overlay, tag, tag.getTagId(), info.getAdId(), null,
                    null, overlay.mIvaType, -1);
        }
    }
}
