/*
 * Draws one dot per page of the attached ViewPager as a centred row, with the dot at currentPage
 * in the selected colour. Attaching registers this view as a page-change listener, so
 * onPageSelected keeps currentPage in step and redraws. Every page callback is then passed on to
 * the listener set with setOnPageChangeListener, if there is one.
 */
package com.talneren.colorfulfund.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per page of the ViewPager, the current page filled. Page changes of the
 * pager are passed on to the listener set here.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 4dp, e.g. 8 pixels at density 2.
        radius = 4 * getResources().getDisplayMetrics().density;
        // Unselected dots use a translucent dark paint, the selected one opaque white.
        pageFill.setColor(0x88000000);
        selectedFill.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from a previous pager first, so the old pager no longer moves the dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // Reads the current page now because onPageSelected only fires on later changes.
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height asks for one dot diameter plus padding and one
        // pixel, e.g. an 8px radius with no padding asks for 17.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 1, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No pager or no adapter means zero dots.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Dots are three radii apart centre to centre, and left is the first centre so the row is
        // centred: 3 dots, radius 8 and width 480 give a gap of 24 and centres at 216, 240 and
        // 264.
        float gap = radius * 3, left = getWidth() / 2f - (count - 1) * gap / 2, cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, radius, i == currentPage ? selectedFill : pageFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
