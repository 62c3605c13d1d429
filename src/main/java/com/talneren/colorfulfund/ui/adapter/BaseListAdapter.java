/*
 * Single-layout adapter. getView asks ViewHolder for a row, reusing a recycled view's holder when
 * there is one, then hands the row and its item to the subclass's convert. The list is held by
 * reference, so after setData or any change to the list the caller still has to call
 * notifyDataSetChanged.
 */
package com.talneren.colorfulfund.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter with one row layout: each row is inflated once and filled by convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;
    private final int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When convertView is null a new row is inflated; otherwise its holder is reused, so
        // convert must set every view it touches.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(int position, ViewHolder holder, T item);
}
