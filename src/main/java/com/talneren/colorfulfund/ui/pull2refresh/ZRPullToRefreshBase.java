/*
 * A vertical LinearLayout with a zero-height header TextView above the subclass's scrolling view.
 * onInterceptTouchEvent takes over a drag once it passes the touch slop toward an edge the
 * subclass reports as reached. onTouchEvent then grows the header by half the finger travel, or
 * adds up half of an upward pull, and on release starts a refresh or a load if that distance
 * reached the header height. While refreshing or loading, no new drag is taken over.
 */
package com.talneren.colorfulfund.ui.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view: pulled down at its top past the header height and released, it refreshes
 * (onPullDownToRefresh); pulled up at its end, when pull loading is enabled, it loads more
 * (onPullUpToRefresh). The owner ends each with onPullDownRefreshComplete/onPullUpRefreshComplete.
 */
public abstract class ZRPullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(ZRPullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(ZRPullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    /**
     * touchSlop is the platform's minimum drag distance. headerHeight, 60 dp, is both the pull
     * distance that triggers a refresh and the header's height while refreshing; at density 3 it
     * is 180 px.
     */
    private final int touchSlop, headerHeight;
    private OnRefreshListener<T> listener;
    private boolean pullLoadEnabled, scrollLoadEnabled, refreshing, loading, pullingDown, pullingUp;
    /**
     * lastY is the finger y that the next delta is measured from; pulledUp adds up half of the
     * upward travel, in pixels.
     */
    private float lastY, pulledUp;
    private String lastUpdatedLabel;

    public ZRPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // Starts collapsed at height 0; only setHeaderHeight changes it.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // createRefreshableView is called from the constructor, so a subclass must build the view
        // without relying on its own fields, which are not set yet.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the content fill whatever space the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    /** Shows or ends the loading state at the end of the content. */
    protected abstract void showLoading(boolean loading);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setLastUpdatedLabel(String label) {
        lastUpdatedLabel = label;
        // Rewrites the header at once, so the new label shows with the current state text.
        setHeaderText(refreshing ? "正在刷新..." : "下拉可以刷新");
    }

    /** Starts a refresh as if pulled down, after delayMillis. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // The runnable goes through startRefreshing, so if a refresh is already running when it
        // fires, it does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        // Collapses the header and resets its text. The same method serves as the cancel path when
        // a pull is released short.
        setHeaderHeight(0);
        setHeaderText("下拉可以刷新");
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        // Leaves the end of the loading display to the subclass's showLoading.
        showLoading(false);
    }

    private void startRefreshing() {
        // Guards against double starts, for example a delayed doPullRefreshing landing while a
        // pulled refresh is running.
        if (refreshing) {
            return;
        }
        refreshing = true;
        setHeaderHeight(headerHeight);
        setHeaderText("正在刷新...");
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    /** Starts loading more unless a refresh or a load is already running. */
    protected void startLoading() {
        // A load cannot start while a refresh runs, and a second load cannot start while one runs.
        if (refreshing || loading) {
            return;
        }
        loading = true;
        showLoading(true);
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        // Negative heights, for example after dragging back up past the top, are clamped to 0.
        params.height = Math.max(height, 0);
        header.setLayoutParams(params);
    }

    private void setHeaderText(String state) {
        // The label goes on a second line after a fixed prefix; with no label, only the state text
        // shows.
        header.setText(lastUpdatedLabel == null ? state : state + "\n最后更新：" + lastUpdatedLabel);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture resets the drag flags and the upward total, so nothing carries over
            // from the previous gesture.
            lastY = ev.getY();
            pullingDown = pullingUp = false;
            pulledUp = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - lastY;
            // Pulling down needs more than touchSlop of downward travel with the content at its
            // top. Pulling up also needs pull loading enabled and the content at its end. Both are
            // checked again on every move until one holds.
            pullingDown = dy > touchSlop && isReadyForPullDown();
            pullingUp = pullLoadEnabled && -dy > touchSlop && isReadyForPullUp();
            if (pullingDown || pullingUp) {
                // lastY moves to the point where the drag was taken, so the slop distance is not
                // added to the header height.
                lastY = ev.getY();
            }
        }
        // Returning true takes the rest of the gesture from the child and routes it to
        // onTouchEvent.
        return pullingDown || pullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN keeps the later events of the gesture coming here when no child
                // consumed the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // If the gesture reached this view without interception, for example over an empty
                // area, the same checks run here. Returning true keeps the event stream coming.
                if (!pullingDown && !pullingUp && !onInterceptTouchEvent(ev)) {
                    return true;
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (pullingDown) {
                    // Half the finger travel gives the pull resistance: a 100 px drag adds 50 px
                    // of header. Dragging back up shrinks it, down to 0.
                    setHeaderHeight(header.getLayoutParams().height + (int) (dy / 2));
                    // The text flips once the header reaches the trigger height, telling the user
                    // that releasing will refresh.
                    setHeaderText(header.getLayoutParams().height >= headerHeight ? "松开立即刷新" : "下拉可以刷新");
                } else if (pullingUp) {
                    // dy is negative when the finger moves up, so pulledUp grows: a 300 px upward
                    // drag adds 150.
                    pulledUp -= dy / 2;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingDown) {
                    // Released at or past headerHeight, the refresh starts and the header stays at
                    // full height; released short of it, the header collapses as if the refresh
                    // had completed.
                    if (header.getLayoutParams().height >= headerHeight) {
                        startRefreshing();
                    } else {
                        onPullDownRefreshComplete();
                    }
                } else if (pullingUp && pulledUp >= headerHeight) {
                    // For example, with headerHeight at 180 px, an upward drag of at least 360 px
                    // beyond the slop is needed before a load starts.
                    startLoading();
                }
                // Cleared on release, so the next gesture has to pass interception again.
                pullingDown = pullingUp = false;
                return true;
        }
        // Other actions, such as a second pointer going down, are not handled here.
        return false;
    }
}
