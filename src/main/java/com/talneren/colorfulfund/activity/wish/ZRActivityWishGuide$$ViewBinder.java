/*
 * Binds the guide screen's back button, two text views and next button by id, and nulls them on
 * unbind. findRequiredView makes each view mandatory, and castView checks its type; a failure
 * reports the quoted field name.
 */
package com.talneren.colorfulfund.activity.wish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRActivityWishGuide$$ViewBinder<T extends ZRActivityWishGuide> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgBtnBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.imgBtn_back, "field 'imgBtnBack'"), R.id.imgBtn_back, "field 'imgBtnBack'");
        target.tvWish_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wish_1, "field 'tvWish_1'"), R.id.tv_wish_1, "field 'tvWish_1'");
        target.tvWish_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wish_2, "field 'tvWish_2'"), R.id.tv_wish_2, "field 'tvWish_2'");
        target.btnNext = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the activity's references to its views after unbinding.
        target.imgBtnBack = null;
        target.tvWish_1 = null;
        target.tvWish_2 = null;
        target.btnNext = null;
    }
}
