package com.talneren.colorfulfund.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * A BaseListAdapter under the name its users extend.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {
    public CommonAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }
}
