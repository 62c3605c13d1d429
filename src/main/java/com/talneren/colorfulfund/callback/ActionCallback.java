/*
 * Single-method interface, so a lambda or method reference can implement it.
 */
package com.talneren.colorfulfund.callback;

/**
 * 无参回调
 */
public interface ActionCallback {
    void onAction();
}
