/*
 * Handles a click on a view by calling the handler's onTagClick with the stored overlay, tag, ad
 * info and link, along with the tag's id, the ad's id and the overlay's mIvaType.
 */
package cn.com.zalrivik.venvy.tagclick;

import android.view.View;
import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagClickHandler;

final class TagViewClickListenerInfoAlt implements View.OnClickListener {
    final OverlayView overlay;
    private final TagClickHandler handler;
    private final VideoTag tag;
    private final AdInfo info;
    private final String link;

    TagViewClickListenerInfoAlt(OverlayView overlay, TagClickHandler handler, VideoTag tag,
                                AdInfo info, String link) {
        this.overlay = overlay;
        this.handler = handler;
        this.tag = tag;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is unused, and every click calls the handler with no fast-click
        // filtering. Tag and info must be non-null, because getTagId() and getAdId() are called on
        // them without a test.
        handler.onTagClick(overlay, tag, tag.getTagId(), info.getAdId(), null, link,
                overlay.mIvaType, -1);
    }
}
