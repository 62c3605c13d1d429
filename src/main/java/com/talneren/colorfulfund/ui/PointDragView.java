/*
 * A four-position selector: it inflates a layout holding the tv_drag label inside a
 * ViewDragLayout. Tapping the track snaps the label to the nearest slot and notifies the listener.
 * Dragging is handled by ViewDragLayout, which receives the same listener. onLayout derives
 * textWidth and slotWidth, which both the tap hit-testing and moveToPosition use. Slot i places
 * the label at leftMargin slotWidth*i.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;

public class PointDragView extends LinearLayout {
    private TextView dragText;
    private ViewDragLayout dragLayout;
    private int textWidth;
    private int slotWidth;

    /**
     * Must be called after inflation, because dragLayout is set in onFinishInflate. A tap also
     * calls the listener without a null check, so it must be set before the first tap.
     */
    public void setOnRiskSelectedListener(SelectionListener listener) {
        this.listener = listener;
        dragLayout.setSelectedListener(listener);
    }

    private SelectionListener listener;

    public PointDragView(Context context) {
        this(context, null);
    }

    public PointDragView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_point_drag, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();

                // Slot centers lie at textWidth/2 + slotWidth*i, and zone boundaries fall halfway
                // between them. For a width of 400 and a text width of 100, the slot width is 100
                // and the zones are x<100, 100–200, 200–300 and 300–400. An x outside all zones
                // does nothing.
                if (x >= 0 && x < textWidth / 2 + slotWidth / 2) {
                    moveToPosition(0);

                    listener.onPositionSelected(0);
                } else if (x >= textWidth / 2 + slotWidth / 2 && x < textWidth / 2 + slotWidth * 3 / 2) {
                    moveToPosition(1);

                    listener.onPositionSelected(1);
                } else if (x >= textWidth / 2 + slotWidth * 3 / 2 && x < textWidth / 2 + slotWidth * 5 / 2) {
                    moveToPosition(2);

                    listener.onPositionSelected(2);
                } else if (x >= textWidth / 2 + slotWidth * 5 / 2 && x < textWidth / 2 + slotWidth * 7 / 2) {
                    moveToPosition(3);

                    listener.onPositionSelected(3);
                }
                break;
        }

        // Consuming every event makes sure this view also receives the ACTION_UP that the
        // selection uses.
        return true;
    }

    private void moveToPosition(int i) {
        // The cast needs margin-capable layout params on the label.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dragText.getLayoutParams();
        lp.leftMargin = slotWidth * i;
        dragText.requestLayout();
    }

    public void setDragText(String riskType) {
        dragText.setText(riskType);
    }

    public void setSelectedPosition(int position) {
        // The label is made visible here, so setting a position also reveals it.
        dragText.setVisibility(View.VISIBLE);
        moveToPosition(position);
    }

    public interface SelectionListener {
        void onPositionSelected(int position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        textWidth = dragText.getWidth();
        // Integer division; the leftover pixels stay to the right of the last slot.
        slotWidth = (getWidth() - textWidth) / 3;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        dragText = (TextView) findViewById(R.id.tv_drag);
        dragLayout = (ViewDragLayout) findViewById(R.id.layout_drag);
    }
}
