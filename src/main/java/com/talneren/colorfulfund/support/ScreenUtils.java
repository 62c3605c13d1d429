/*
 * Screen measurement helpers and a scroll animation. Status bar height comes from the top of the
 * visible display frame and falls back to a reflected internal dimension when that top is 0.
 * Navigation bar height is read by name from the android package. scrollIntoView animates a
 * container's vertical scroll offset.
 */
package com.talneren.colorfulfund.support;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

public class ScreenUtils {
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // A zero top sends the lookup to the reflective fallback.
        if (0 == statusBarHeight) {
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                // The static field holds a resource id, read through its string form and then
                // converted to pixels.
                int height = Integer.parseInt(dimenClass.getField("status_bar_height")
                        .get(dimenInstance).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(height);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException
                    | IllegalArgumentException | SecurityException | NoSuchFieldException e) {
                // On any listed failure the method still returns 0.
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public static int getNavigationBarHeight(Activity activity) {
        int result = 0;
        try {
            Resources res = activity.getResources();
            int resourcId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimen does not exist, and any exception is
            // swallowed, so either case yields 0.
            if (resourcId > 0) {
                result = res.getDimensionPixelSize(resourcId);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 滚动view到当前位置
     *
     * @param scrollView 滚动容器view
     * @param view       被滚动到位置的view
     */
    public static void scrollIntoView(final View scrollView, final View view) {
        // new Handler() binds to the calling thread's looper, so callers need one, such as the
        // main thread; the work runs after the current message.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null && view != null) {
                    // The target is how far the content overflows the container: a 2000 px view in
                    // an 800 px container scrolls to 1200. A shorter view gives a negative total,
                    // clamped to 0.
                    int total = view.getMeasuredHeight() - scrollView.getHeight();
                    ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, total < 0 ? 0 : total}).setDuration(300L);
                    animator.start();
                    // Each frame scrolls vertically to the animated value, starting from the top.
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int total = (Integer) animation.getAnimatedValue();
                            scrollView.scrollTo(0, total);
                        }
                    });
                }
            }
        });
    }
}
