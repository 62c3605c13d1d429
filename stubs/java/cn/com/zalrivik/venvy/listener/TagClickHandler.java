// Stand-in for the Video++ (venvy) overlay SDK's TagClickHandler (no registry serves it); overlay is an OverlayView.
package cn.com.zalrivik.venvy.listener;

import android.view.View;

import cn.com.zalrivik.venvy.model.tag.VideoTag;

public interface TagClickHandler {
    void onTagClick(View overlay, VideoTag tag, String tagId, String adId, String extra, String link, int ivaType,
                    int position);
}
