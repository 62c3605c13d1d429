/*
 * A ListView that is always measured with a very large AT_MOST height, so it sizes itself to all
 * of its items.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ZRScrollListView extends ListView {
    public ZRScrollListView(Context context) {
        super(context);
    }

    public ZRScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZRScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside MeasureSpec's two mode bits.
        int customMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, customMeasureSpec);
    }

}
