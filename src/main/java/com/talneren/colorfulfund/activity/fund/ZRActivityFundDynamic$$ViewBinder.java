/*
 * Binds and releases the two views of ZRActivityFundDynamic for ButterKnife. bind first lets the
 * toolbar parent binder attach its own views, then looks up the swipe layout and the recycler by
 * id and casts them into the target's fields; findRequiredView fails if either id is absent.
 * unbind clears both fields after the parent clears its own.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityFundDynamic$$ViewBinder<T extends ZRActivityFundDynamic>
        extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.time_line_recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.time_line_recycler, "field 'recycler'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.swipeRefreshLayout = null;
        target.recycler = null;
    }
}
