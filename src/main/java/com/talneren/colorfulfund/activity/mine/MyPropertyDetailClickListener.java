/*
 * Captures one property and its MyPropertyActionHandler, so a click on the bound view calls
 * showDetail with that property and the clicked view.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import com.talneren.colorfulfund.data.model.mine.MyProperty;

final class MyPropertyDetailClickListener implements View.OnClickListener {
    private final ZRActivityMyProperty.MyPropertyActionHandler holder;
    private final MyProperty.Property property;

    private MyPropertyDetailClickListener(ZRActivityMyProperty.MyPropertyActionHandler holder, MyProperty.Property property) {
        this.holder = holder;
        this.property = property;
    }

    public static View.OnClickListener create(ZRActivityMyProperty.MyPropertyActionHandler holder, MyProperty.Property property) {
        return new MyPropertyDetailClickListener(holder, property);
    }

    @Override
    public void onClick(View view) {
        // MyPropertyActionClickListener is built from the same pair but calls onActionClick
        // instead, so the two cannot be swapped.
        holder.showDetail(property, view);
    }
}
