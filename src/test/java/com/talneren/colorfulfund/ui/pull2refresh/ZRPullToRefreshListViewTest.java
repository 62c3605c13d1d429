/*
 * Puts a ZRPullToRefreshListView with three rows into a bare activity and replays drag gestures
 * through drag. A downward pull calls onPullDownToRefresh, an upward drag that leaves the list at
 * its end calls onPullUpToRefresh, and after setHasMoreData(false) the same drag calls nothing.
 * Each refresh is marked complete before the next gesture.
 */
package com.talneren.colorfulfund.ui.pull2refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.talneren.colorfulfund.ui.ZRListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZRPullToRefreshListViewTest {
    /**
     * Listener calls in the order they came, each "down" or "up".
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void pullDownRefreshesAndComingToRestAtTheEndLoadsMoreWhileThereIsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZRPullToRefreshListView view = new ZRPullToRefreshListView(activity);
        // Loading more is triggered by scrolling to the end, not by a pull-up gesture.
        view.setPullLoadEnabled(false);
        view.setScrollLoadEnabled(true);
        view.getRefreshableView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        view.setOnRefreshListener(new ZRPullToRefreshBase.OnRefreshListener<ZRListView>() {
            @Override
            public void onPullDownToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
                calls.add("up");
            }
        });
        activity.setContentView(view);
        // Idling runs the pending layout, so the list has a size and rows before touches arrive.
        shadowOf(Looper.getMainLooper()).idle();

        drag(view, 100, 300);
        assertEquals(List.of("down"), calls);
        // Completing the refresh returns the view to rest, so the next gesture can start another.
        view.onPullDownRefreshComplete();

        drag(view, 100, 10);
        assertEquals(List.of("down", "up"), calls);
        view.onPullUpRefreshComplete();

        // With no more data, the same upward drag no longer asks for more.
        view.setHasMoreData(false);
        drag(view, 100, 10);
        assertEquals(List.of("down", "up"), calls);
    }

    /**
     * Sends a down at fromY, ten moves 100 ms apart that each cover a tenth of the way, and an up
     * at toY, all at x 100, then idles the looper; from 100 to 300, the moves fall at 120, 140 and
     * so on up to 300.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
