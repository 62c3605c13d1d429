/*
 * A GridView that can measure every row instead of being limited by its parent's height. Once
 * setMaxHeight is given any value of zero or more, onMeasure replaces the height spec with a very
 * large AT_MOST spec.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ZRGridView extends GridView {
    private int maxHeight = -1;

    public ZRGridView(Context context) {
        super(context);
    }

    public ZRGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZRGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int customMeasureSpec = heightMeasureSpec;

        if (maxHeight > -1) {
            // Shifting right by 2 keeps the size within MeasureSpec's size bits, since the top two
            // bits hold the mode.
            customMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, customMeasureSpec);
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
    }
}
