/*
 * Handles a click on a view by calling the handler's onTagClick with the stored overlay, tag, ad
 * info and link, together with the tag's id, the ad's id and the overlay's mIvaType.
 */
package cn.com.zalrivik.venvy.tagclick;

import android.view.View;
import cn.com.zalrivik.venvy.model.tag.VideoTag;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.util.ClickGuard;

final class TagViewClickListenerGuarded implements View.OnClickListener {
    final OverlayView overlay;
    private final VideoTag tag;
    private final TagClickHandler handler;
    private final AdInfo info;
    private final String link;

    TagViewClickListenerGuarded(OverlayView overlay, VideoTag tag, TagClickHandler handler,
                                AdInfo info, String link) {
        this.overlay = overlay;
        this.tag = tag;
        this.handler = handler;
        this.info = info;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        // A click that ClickGuard reports as fast, or a click on a null tag, does nothing. Info is
        // not tested and must be non-null at this point, because getAdId() is called on it.
        // mIvaType is read at click time.
        if (!ClickGuard.isFastClick() && tag != null) {
            handler.onTagClick(overlay, tag, tag.getTagId(), info.getAdId(), null, link,
                    overlay.mIvaType, -1);
        }
    }
}
