package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager whose RecyclerView, with wrap_content height, measures to all its items
 * (LinearLayoutManager auto-measures), so it can sit inside a scrolling parent.
 */
public class ZRSyLinearLayoutManager extends LinearLayoutManager {
    public ZRSyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
