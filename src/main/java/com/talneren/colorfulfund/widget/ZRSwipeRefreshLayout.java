/*
 * Adds load-more to a SwipeRefreshLayout whose ListView child is found at layout time. Every touch
 * records where the finger went down and where it last moved. On finger up, and on each scroll of
 * the list, loadIfPulledUp checks for an upward drag of at least the touch slop with the last row
 * showing. It then marks loading, adds a footer and calls OnLoadListener.onLoad. The loading flag
 * keeps further loads out until setLoading(false) removes the footer.
 */
package com.talneren.colorfulfund.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * SwipeRefreshLayout around a ListView that also loads more: pulling up once the last row shows
 * calls OnLoadListener.onLoad and shows a loading footer until setLoading(false).
 */
public class ZRSwipeRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private final int touchSlop;
    private ListView listView;
    private TextView footer;
    private OnLoadListener loadListener;
    private boolean loading;
    private float downY, lastY;

    public interface OnLoadListener {
        void onLoad();
    }

    public ZRSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stops at the first ListView child and never searches again once one is found, so the
        // scroll listener is set once.
        for (int i = 0; listView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                listView.setOnScrollListener(this);
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Before the ListView is found, only the flag is recorded and no footer is shown.
        if (listView == null) {
            return;
        }
        if (loading) {
            // The footer is created once and reused for later loads.
            if (footer == null) {
                footer = new TextView(getContext());
                footer.setGravity(Gravity.CENTER);
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                footer.setPadding(0, pad, 0, pad);
                footer.setText("正在加载...");
            }
            listView.addFooterView(footer, null, false);
        } else if (footer != null) {
            listView.removeFooterView(footer);
            // Zeroing both positions makes the drag distance 0, below the slop, so a scroll right
            // after the footer goes does not start another load.
            downY = lastY = 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen positions are recorded before the layout or the list handles the
                // event, so they are current for the checks that follow.
                downY = lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                loadIfPulledUp();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadIfPulledUp() {
        if (listView == null || loading || isRefreshing() || loadListener == null || downY - lastY < touchSlop
                || listView.getAdapter() == null || listView.getLastVisiblePosition() != listView.getAdapter().getCount() - 1) {
            return;
        }
        // The flag is set before onLoad, so any check reached while the load runs returns early.
        setLoading(true);
        loadListener.onLoad();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Checked while scrolling too, since a fling can bring the last row into view after the
        // finger lifts.
        loadIfPulledUp();
    }
}
