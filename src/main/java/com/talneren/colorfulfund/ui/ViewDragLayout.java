/*
 * A RelativeLayout that lets the tv_drag child be dragged horizontally with ViewDragHelper. On
 * release the child snaps to one of four slots through its leftMargin, and the PointDragView
 * listener is notified. onInterceptTouchEvent hands the interception decision to the helper.
 * onTouchEvent sends a down-press outside the label's horizontal span to RelativeLayout's
 * handling; every other event goes to the helper.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;

public class ViewDragLayout extends RelativeLayout {
    /**
     * The 0.1f sensitivity scales the helper's touch slop.
     */
    private ViewDragHelper dragHelper = ViewDragHelper.create(this, 0.1f, new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the label can be captured; any other child stays in place.
            return child.getId() == R.id.tv_drag;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            // The right bound mirrors the left padding, so the child stays within width minus its
            // own width minus that padding.
            final int rightBound = getWidth() - child.getWidth() - leftBound;

            return Math.min(Math.max(left, leftBound), rightBound);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int targetLeft = 0;
            if (releasedChild.getId() == R.id.tv_drag) {
                int top = releasedChild.getTop();
                int left = releasedChild.getLeft();

                final int textWidth = releasedChild.getWidth();
                // Uses the same slot formula as PointDragView. With a slot width of 100, a left of
                // 40 selects 0, 140 selects 1 with a target of 100, and 260 selects 3 with a
                // target of 300. Outside every zone the target stays 0 and no callback fires.
                int slotWidth = (getWidth() - textWidth) / 3;

                if (left >= 0 && left < slotWidth / 2) {
                    listener.onPositionSelected(0);
                } else if (left >= slotWidth / 2 && left < slotWidth * 3 / 2) {
                    listener.onPositionSelected(1);
                    targetLeft = slotWidth;
                } else if (left >= slotWidth * 3 / 2 && left < slotWidth * 5 / 2) {
                    targetLeft = slotWidth * 2;
                    listener.onPositionSelected(2);
                } else if (left >= slotWidth * 5 / 2 && left < slotWidth * 7 / 2) {
                    targetLeft = slotWidth * 3;
                    listener.onPositionSelected(3);
                }

                // Snaps by setting the margin and requesting layout, so the new position survives
                // later layout passes.
                moveDragTo(targetLeft);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        @Override
        public void onViewDragStateChanged(int state) {
        }
    });

    private PointDragView.SelectionListener listener;
    private TextView dragText;

    public ViewDragLayout(Context context) {
        this(context, null);
    }

    public ViewDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void moveDragTo(int left) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dragText.getLayoutParams();
        lp.leftMargin = left;
        dragText.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);

                float x = event.getX();

                int[] location = new int[]{0, 0};
                dragText.getLocationInWindow(location);
                int textStartX = dragText.getLeft();
                int textEndX = textStartX + dragText.getWidth();
                int textEndY = location[1] + dragText.getHeight();

                // Only the x coordinate is tested, against the label's left and right edges.
                if (x < textStartX || x > textEndX) {
                    return super.onTouchEvent(event);
                }

                break;
        }

        dragHelper.processTouchEvent(event);
        // Returning true keeps the later move and up events coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing for as long as the helper reports that a settle is still running.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Looked up after inflation, because moveDragTo and onTouchEvent need the label.
        dragText = (TextView) findViewById(R.id.tv_drag);
    }

    public void setSelectedListener(PointDragView.SelectionListener listener) {
        this.listener = listener;
    }
}
