/*
 * ListView with two sizing aids. Once a max height is set, onMeasure swaps the height spec for a
 * very large AT_MOST bound, so the list measures as tall as all its rows.
 * setListViewHeightBasedOnChildren instead measures each row itself and writes the total into the
 * layout params.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that, once setMaxHeight has been called, measures to fit its whole content, e.g. inside
 * a scrolling parent.
 */
public class ZRListView extends ListView {
    private int maxHeight = -1;

    public ZRListView(Context context) {
        super(context);
    }

    public ZRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > -1) {
            // Only whether maxHeight is above -1 matters here. The huge AT_MOST size lets ListView
            // measure every row and take their summed height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
    }

    /**
     * Sets the list's height to the sum of its rows and dividers as they measure now.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view makes the adapter build a fresh row for each position, which is
            // then measured with no height limit.
            View item = adapter.getView(i, null, listView);
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // Dividers sit only between rows. For example, 3 rows of 50 px with a 2 px divider give
        // 150 + 2*2 = 154, and an empty adapter gives 0.
        params.height = total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
