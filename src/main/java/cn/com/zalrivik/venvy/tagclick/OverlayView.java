package cn.com.zalrivik.venvy.tagclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.listener.TagClickHandler;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.tag.VideoTag;

/**
 * The venvy overlay laid over a playing video: one label per tag of the video; a tap on a label goes
 * to the TagClickHandler (fast repeated taps are skipped).
 */
public class OverlayView extends LinearLayout {
    int mIvaType;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTag(VideoTag tag, String name, AdInfo info, TagClickHandler handler) {
        TextView label = new TextView(getContext());
        label.setText(name);
        label.setTextColor(0xFFFFFFFF);
        label.setBackgroundColor(0x99000000);
        label.setPadding(12, 4, 12, 4);
        label.setOnClickListener(new TagViewClickListenerNoLink(this, handler, tag, info));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = 8;
        addView(label, params);
    }
}
