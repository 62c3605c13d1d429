/*
 * Wraps a ZRListView as the refreshable view and, when scroll loading is on, adds a footer row
 * whose text follows the loading and has-more state. The overrides isReadyForPullDown and
 * isReadyForPullUp report whether the list sits at its top or bottom edge. The same bottom test,
 * run when a scroll comes to rest, starts a load through the base's startLoading. setHasMoreData
 * and showLoading share hasMoreData and the footer, so the footer text reflects the last call to
 * either.
 */
package com.talneren.colorfulfund.ui.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import com.talneren.colorfulfund.ui.ZRListView;

/**
 * Pull-to-refresh around a ZRListView. With scroll loading enabled, a footer row sits under the
 * list and coming to rest at the last row loads more while there is more data.
 */
public class ZRPullToRefreshListView extends ZRPullToRefreshBase<ZRListView> implements AbsListView.OnScrollListener {
    private TextView footer;
    /**
     * Starts true so a load is allowed before any setHasMoreData call; when false,
     * onScrollStateChanged starts no load.
     */
    private boolean hasMoreData = true;

    public ZRPullToRefreshListView(Context context) {
        this(context, null);
    }

    public ZRPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ZRListView createRefreshableView(Context context, AttributeSet attrs) {
        ZRListView listView = new ZRListView(context);
        // This view is the list's scroll listener, which is how onScrollStateChanged gets to start
        // loads.
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        super.setScrollLoadEnabled(enabled);
        // The footer is built once and reused, so enabling twice adds no second footer; disabling
        // drops it, so a later enable builds a fresh one.
        if (enabled && footer == null) {
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            // Not selectable, so tapping the footer row does not act as an item click.
            getRefreshableView().addFooterView(footer, null, false);
            showLoading(false);
        } else if (!enabled && footer != null) {
            getRefreshableView().removeFooterView(footer);
            footer = null;
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        showLoading(false);
    }

    @Override
    protected void showLoading(boolean loading) {
        if (footer != null) {
            // With no footer nothing changes; the loading text takes precedence over the has-more
            // state.
            footer.setText(loading ? "正在加载..." : hasMoreData ? "上拉加载更多" : "没有更多数据了");
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        ZRListView listView = getRefreshableView();
        View first = listView.getChildAt(0);
        // An empty list (no child views) counts as at the top; otherwise the first row must be
        // position 0 and not scrolled above the top padding.
        return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ZRListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // Mirrors the top test: no children counts as ready; otherwise the last adapter position
        // must be showing and its bottom must fit within the list's height. With 20 items, last
        // visible 19 and a bottom of 800 in an 800-tall list, this is true.
        return last == null || (listView.getLastVisiblePosition() == count - 1 && last.getBottom() <= listView.getHeight());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only once a scroll comes to rest, not while it moves, so a fling that reaches the
        // bottom loads after it stops.
        if (isScrollLoadEnabled() && hasMoreData && scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
