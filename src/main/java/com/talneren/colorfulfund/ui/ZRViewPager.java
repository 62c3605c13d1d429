package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * ViewPager inside another scrolling view: while it is touched, the nested parent set here may not
 * take the gesture away from it.
 */
public class ZRViewPager extends ViewPager {
    private ViewGroup nestedParent;

    public ZRViewPager(Context context) {
        super(context);
    }

    public ZRViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedpParent(ViewGroup parent) {
        this.nestedParent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
