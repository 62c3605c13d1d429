package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.view2.BaseView;

/**
 * 所有 presenter 的基类：持有 context 与视图
 */
public abstract class BasePresenter<V extends BaseView> {
    protected Context context;
    protected V view;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Lets the view build itself once its presenter exists, so initViews2 may use the presenter.
     */
    public void start() {
        view.initViews2();
    }
}
