/*
 * Wraps a MyPropertyActionHandler and one property behind the argument-free ActionCallback
 * interface, so whoever calls onAction needs no property of its own and the call still reaches
 * performFirstAction.
 */
package com.talneren.colorfulfund.activity.mine;

import com.talneren.colorfulfund.callback.ActionCallback;
import com.talneren.colorfulfund.data.model.mine.MyProperty;

/**
 * Runs performFirstAction for the property captured at create time.
 * MyPropertySecondActionCallback calls performSecondAction instead, so keep them distinct.
 */
final class MyPropertyFirstActionCallback implements ActionCallback {
    private final ZRActivityMyProperty.MyPropertyActionHandler holder;
    /**
     * Held by reference, so performFirstAction sees the property object's state at the time
     * onAction runs, not at create.
     */
    private final MyProperty.Property property;

    private MyPropertyFirstActionCallback(ZRActivityMyProperty.MyPropertyActionHandler holder, MyProperty.Property property) {
        this.holder = holder;
        this.property = property;
    }

    public static ActionCallback create(ZRActivityMyProperty.MyPropertyActionHandler holder, MyProperty.Property property) {
        return new MyPropertyFirstActionCallback(holder, property);
    }

    @Override
    public void onAction() {
        holder.performFirstAction(property);
    }
}
