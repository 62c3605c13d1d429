/*
 * Binds an EmptyStateView to the base presenter and adds no requests or helpers of its own.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.view2.EmptyStateView;

public class PlaceholderPresenter extends BasePresenter<EmptyStateView> {

    public PlaceholderPresenter(Context context, EmptyStateView view) {
        super(context, view);
    }

}
