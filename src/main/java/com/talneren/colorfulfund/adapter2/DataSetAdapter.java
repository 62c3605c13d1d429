/*
 * Declares what a list-style adapter must supply: observer registration, an item count, a view for
 * the selected position and a drop-down view that takes no position.
 */
package com.talneren.colorfulfund.adapter2;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface DataSetAdapter {
    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getCount();

    View getView(int selectedPosition, View convertView, ViewGroup parent);

    View getDropDownView(View convertView, ViewGroup parent);
}
