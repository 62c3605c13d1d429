package com.talneren.colorfulfund.ui.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * One row of a BaseListAdapter: its view, the layout it was inflated from, its current position
 * and its child views by id.
 */
public class ItemViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    final int layoutRes;
    int position;

    ItemViewHolder(View convertView, int layoutRes) {
        this.convertView = convertView;
        this.layoutRes = layoutRes;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ItemViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
