/*
 * Wraps a MyPropertyActionHandler and one property behind the argument-free ActionCallback
 * interface, so whoever calls onAction needs no property of its own and the call still reaches
 * performSecondAction.
 */
package com.talneren.colorfulfund.activity.mine;

import com.talneren.colorfulfund.callback.ActionCallback;
import com.talneren.colorfulfund.data.model.mine.MyProperty;

/**
 * Runs performSecondAction for the property captured at create time. MyPropertyFirstActionCallback
 * calls performFirstAction, so the two are not interchangeable.
 */
final class MyPropertySecondActionCallback implements ActionCallback {
    private final ZRActivityMyProperty.MyPropertyActionHandler holder;
    /**
     * Held by reference, so performSecondAction sees the property object's state at the time
     * onAction runs, not at create.
     */
    private final MyProperty.Property property;

    private MyPropertySecondActionCallback(ZRActivityMyProperty.MyPropertyActionHandler holder, MyProperty.Property property) {
        this.holder = holder;
        this.property = property;
    }

    public static ActionCallback create(ZRActivityMyProperty.MyPropertyActionHandler holder, MyProperty.Property property) {
        return new MyPropertySecondActionCallback(holder, property);
    }

    @Override
    public void onAction() {
        holder.performSecondAction(property);
    }
}
