/*
 * Multi-layout adapter driven by a ChatCellProvider, which supplies the view type count, each
 * item's type and each item's layout. getView reuses a recycled row only if its holder was
 * inflated from the same layout, otherwise it inflates a new one. It then records the position on
 * the holder and calls convert.
 */
package com.talneren.colorfulfund.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows take the layout and view type that the ChatCellProvider gives each item;
 * convert fills a row.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;
    private final ChatCellProvider cellProvider;

    public BaseListAdapter(Context context, List<T> datas, ChatCellProvider cellProvider) {
        this.context = context;
        this.datas = datas;
        this.cellProvider = cellProvider;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return cellProvider.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Types must lie between 0 and getViewTypeCount() - 1, as BaseAdapter recycling requires.
        return cellProvider.getItemViewType(position, getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        int layoutRes = cellProvider.getLayoutRes(position, item);
        ItemViewHolder holder = convertView == null ? null : (ItemViewHolder) convertView.getTag();
        // Comparing layouts keeps rows correct when two items share a view type but the provider
        // gives them different layouts.
        if (holder == null || holder.layoutRes != layoutRes) {
            holder = new ItemViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false), layoutRes);
        }
        // Set on every bind, because a reused holder may last have shown another position; convert
        // can read it through getPosition.
        holder.position = position;
        convert(holder, item);
        return holder.getConvertView();
    }

    protected abstract void convert(ItemViewHolder holder, T item);
}
