package com.talneren.colorfulfund.ui.adapter.base;

/**
 * Tells a BaseListAdapter which row layout and view type each item takes.
 */
public interface ChatCellProvider {
    int getLayoutRes(int position, Object item);

    int getViewTypeCount();

    int getItemViewType(int position, Object item);
}
