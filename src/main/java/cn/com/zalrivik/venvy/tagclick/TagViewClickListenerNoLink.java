/*
 * Handles a click on a view by calling the handler's onTagClick with the stored overlay, tag and
 * ad info, the tag's id, the ad's id and the overlay's mIvaType. No link is kept, and null is
 * passed in its place.
 */
package cn.com.zalrivik.venvy.tagclick;

import android.view.View;
import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagViewClickListenerNoLink implements View.OnClickListener {
    final OverlayView overlay;
    private final TagClickHandler handler;
    private final VideoTag tag;
    private final AdInfo info;

    TagViewClickListenerNoLink(OverlayView overlay, TagClickHandler handler, VideoTag tag,
                               AdInfo info) {
        this.overlay = overlay;
        this.handler = handler;
        this.tag = tag;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // ClickGuard drops fast clicks, but the tag is not null-checked here, so both tag and info
        // must be non-null. The link argument is always null, as is the fifth argument.
        if (!ClickGuard.isFastClick()) {
            handler.onTagClick(overlay, tag, tag.getTagId(), info.getAdId(), null,
                    null, overlay.mIvaType, -1);
        }
    }
}
