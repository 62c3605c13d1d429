/*
 * Builds a horizontal row of text tabs from a string array resource, each with the same icon above
 * its title and an equal share of the width. setTabsDisplay marks the selected tab and remembers
 * its index. onTabClick does the same and then tells the OnTabSelectedListener, while onTabTouch
 * uses the remembered index to swallow touches on the tab already selected.
 */
package com.talneren.colorfulfund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;

/**
 * 主页底部的标签栏：首页、财富管家、基金圈、我的
 */
public class ZRTabWidget extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private final TextView[] tabs;
    /**
     * -1 means no tab is selected yet, so no touch is consumed before the first setTabsDisplay.
     */
    private int currentIndex = -1;
    private OnTabSelectedListener listener;

    public ZRTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] titles = getResources().getStringArray(R.array.main_tabs);
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_icon, 0, 0);
            // Each tab's listeners are made with this widget and that tab's own index.
            tab.setOnClickListener(TabClickListener.create(this, i));
            tab.setOnTouchListener(TabTouchListener.create(this, i));
            // Zero width with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Marks only the tab at index as selected; the content is switched by the listener.
     */
    public void setTabsDisplay(int index) {
        currentIndex = index;
        // An index outside the tabs leaves every tab unselected, though the index is still
        // remembered.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    public void onTabClick(int index, View v) {
        // Selection is shown before the listener runs, so the listener sees the new tab already
        // marked.
        setTabsDisplay(index);
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    /**
     * A touch on the tab already shown is consumed, so it does not switch again.
     */
    public boolean onTabTouch(int index, View v, MotionEvent event) {
        return index == currentIndex;
    }
}
