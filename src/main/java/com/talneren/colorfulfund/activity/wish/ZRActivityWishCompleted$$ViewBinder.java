/*
 * Binds the completed-wishes activity's five view fields to their layout views by id, and clears
 * them on unbind. Each lookup goes through findRequiredView and then castView, so a missing id or
 * a view of the wrong type makes binding fail with the quoted field name in the error.
 */
package com.talneren.colorfulfund.activity.wish;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRActivityWishCompleted$$ViewBinder<T extends ZRActivityWishCompleted> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same id and field description are passed to both calls, so either failure names the
        // field that could not be bound.
        target.imgBtnBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.imgBtn_back, "field 'imgBtnBack'"), R.id.imgBtn_back, "field 'imgBtnBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.wishSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.wish_swipe_layout, "field 'wishSwipeLayout'"), R.id.wish_swipe_layout, "field 'wishSwipeLayout'");
        target.lvWishCompleted = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_wish_completed, "field 'lvWishCompleted'"), R.id.lv_wish_completed, "field 'lvWishCompleted'");
        target.llWishTip = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_wish_tip, "field 'llWishTip'"), R.id.ll_wish_tip, "field 'llWishTip'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the activity drop its view references once unbinding
        // happens.
        target.imgBtnBack = null;
        target.tvTitle = null;
        target.wishSwipeLayout = null;
        target.lvWishCompleted = null;
        target.llWishTip = null;
    }
}
