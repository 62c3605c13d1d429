/*
 * Helpers for the soft keyboard and for touch hit tests. observeKeyboard attaches a global layout
 * listener to the activity's decor view and infers the keyboard from the gap between the view's
 * height and the visible display frame. The two hit tests compare a touch's coordinates with a
 * view's rectangle in window coordinates.
 */
package com.talneren.colorfulfund.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * 键盘相关工具类
 *
 */
public class KeyboardUtils {
    public static void observeKeyboard(Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Starts at -1 so the first layout pass reports any non-negative gap.
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                int keyboardHeight = height - displayHeight;
                // Reports only when the gap has changed since the last pass, because layout passes
                // fire often.
                if (lastHeight != keyboardHeight) {
                    // Open means the visible frame is at most 80% of the view height: 1100 visible
                    // of 1920 gives 0.57, so open with keyboardHeight 820; 1800 of 1920 gives
                    // 0.94, so closed with a gap of 120.
                    boolean hidden = (double) displayHeight / height > 0.8 ? true : false;
                    listener.onKeyboardChanged(keyboardHeight, !hidden);
                }

                lastHeight = keyboardHeight;
            }
        });
    }

    public static boolean isOutsideEditText(View v, MotionEvent event) {

        // Null or non-EditText views return false, so a touch is never treated as outside them.
        if (v == null || !(v instanceof EditText)) {
            return false;
        }
        int leftTopLocation[] = {0, 0};
        //获取输入框当前的location位置
        v.getLocationInWindow(leftTopLocation);
        int left = leftTopLocation[0];
        int top = leftTopLocation[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        // Strict comparisons make a touch exactly on an edge count as outside.
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            // 点击的是输入框区域，保留点击EditText的事件
            return false;
        } else {
            return true;
        }
    }

    public static boolean isInsideView(View v, MotionEvent event) {

        // For a non-null v the instanceof test is always true, so only null returns false here.
        if (v == null || !(v instanceof View)) {
            return false;
        }
        int leftTopLocation[] = {0, 0};
        //获取View当前的location位置
        v.getLocationInWindow(leftTopLocation);
        int left = leftTopLocation[0];
        int top = leftTopLocation[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            // 点击的是View区域
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the gap in pixels and whether it passed the 80% rule.
     */
    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, boolean isOpen);
    }
}
