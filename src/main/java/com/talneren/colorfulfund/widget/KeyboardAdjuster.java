/*
 * Keeps an activity's content resizing above the soft keyboard by watching the visible window
 * frame and setting the height of the first child of android.R.id.content by hand. attach must run
 * after the activity's content view is set, because the constructor reads child 0 and registers a
 * global layout listener on it. On each layout pass the visible height is compared with the last
 * one seen. Only a change leads to a new height and a fresh layout request.
 */
package com.talneren.colorfulfund.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.talneren.colorfulfund.support.ScreenUtils;

/**
 * A solution to using adjustResize with translucency
 */
public class KeyboardAdjuster {

    private View mContentView;
    /**
     * Starts at 0, so the first layout pass always goes on to set a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams contentLayoutParams;

    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    private KeyboardAdjuster(final Activity activity) {
        FrameLayout contentContainer = (FrameLayout) activity.findViewById(android.R.id.content);
        mContentView = contentContainer.getChildAt(0);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustContentHeight(activity);
                    }
                });
        // The params must be FrameLayout.LayoutParams because the parent is the content
        // FrameLayout. They are kept and changed in place on each adjustment.
        contentLayoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
    }

    private void adjustContentHeight(Activity activity) {
        // compare usable height with previous value and adjust when keyboard will be shown or hidden
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mContentView.getRootView().getHeight();
            // The difference is how much of the root view lies outside the visible frame, that is,
            // the status bar, the navigation bar and any keyboard.
            int heightDifference = rootViewHeight - usableHeightNow;
            // More than a quarter of the root height missing counts as a keyboard. For example,
            // root 1920 with usable 1000 gives a difference of 920, which is over 480, so the
            // height becomes 1000 plus the status bar height.
            if (heightDifference > (rootViewHeight / 4)) {
                // keyboard shown
                contentLayoutParams.height = rootViewHeight - heightDifference + ScreenUtils.getStatusBarHeight(activity);
            } else {
                // keyboard hidden
                // 差值恰为状态栏 + 底部虚拟按键的高度时,只扣除虚拟按键的高度
                int navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity);
                int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
                // For example, root 1920, status bar 72, navigation bar 126 and usable 1722 give a
                // difference of 198, which equals 72 + 126, so the height becomes 1920 - 126 =
                // 1794.
                if (heightDifference == navigationBarHeight + statusBarHeight) {
                    contentLayoutParams.height = rootViewHeight - navigationBarHeight;
                } else {
                    contentLayoutParams.height = rootViewHeight;
                }

            }
            // Changing the params field alone does not re-measure the view, so a layout is
            // requested explicitly.
            mContentView.requestLayout();
            // Saving the new height makes the layout pass triggered by requestLayout find no
            // change and stop, which avoids a loop.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Returns the height of the visible window frame, which shrinks when the keyboard covers part
     * of the window.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
