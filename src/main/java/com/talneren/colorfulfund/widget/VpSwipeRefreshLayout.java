/*
 * Acts as a SwipeRefreshLayout that gives up a gesture once it turns mostly horizontal, so
 * horizontally scrolling children keep it. The touch start point and the horizontal flag are set
 * on ACTION_DOWN and last for the rest of the gesture. Every other case defers to the parent's own
 * intercept logic.
 */
package com.talneren.colorfulfund.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startY;
    private float startX;
    private final int touchSlop;
    private boolean horizontalDragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's scaled touch slop is the minimum horizontal travel before a drag counts
        // as horizontal.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean canIntercept;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                horizontalDragging = false;
                // The parent still sees DOWN, so it records its own starting state for a possible
                // pull-to-refresh.
                canIntercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Once a gesture is judged horizontal, it stays uncaptured until UP or CANCEL.
                if (horizontalDragging) {
                    canIntercept = false;
                } else {
                    final float y = ev.getY();
                    final float x = ev.getX();
                    final float dy = y - startY;
                    final float dx = Math.abs(x - startX);
                    final float yDiff = Math.abs(dy);
                    // With slop 16, dx 30 and dy 10, the gesture is horizontal and is never
                    // intercepted. With dx 10, or with dx equal to dy, the parent decides.
                    if (dx > touchSlop && dx > yDiff) {
                        horizontalDragging = true;
                        canIntercept = false;
                    } else {
                        canIntercept = super.onInterceptTouchEvent(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the flag so the next gesture starts undecided even if no DOWN resets it
                // first.
                horizontalDragging = false;
                canIntercept = super.onInterceptTouchEvent(ev);
                break;

            default:
                canIntercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return canIntercept;
    }
}
