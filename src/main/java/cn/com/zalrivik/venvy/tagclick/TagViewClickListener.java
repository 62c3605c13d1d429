/*
 * Handles a click on a view by calling the handler's onTagClick with the stored overlay, tag, ad
 * info and link, together with the tag's id, the ad's id and the overlay's mIvaType.
 */
package cn.com.zalrivik.venvy.tagclick;

import android.view.View;
import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagClickHandler;

final class TagViewClickListener implements View.OnClickListener {
    final OverlayView overlay;
    private final TagClickHandler handler;
    private final VideoTag tag;
    private final AdInfo info;
    private final String link;

    TagViewClickListener(OverlayView overlay, TagClickHandler handler, VideoTag tag,
                         AdInfo info, String link) {
        this.overlay = overlay;
        this.handler = handler;
        this.tag = tag;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, and there is no fast-click or null check, so every click
        // reaches the handler. Tag and info must both be non-null by the time of the first click.
        handler.onTagClick(overlay, tag, tag.getTagId(), info.getAdId(), null, link,
                overlay.mIvaType, -1);
    }
}
