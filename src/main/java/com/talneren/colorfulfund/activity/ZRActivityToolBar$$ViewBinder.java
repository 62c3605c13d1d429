/*
 * Fills and clears the four toolbar fields of a ZRActivityToolBar by view id.
 * ZRActivityToolBar.setContentView always inflates the toolbar above the page, so every id here
 * exists in the content.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

/**
 * Binds the toolbar views that ZRActivityToolBar.setContentView puts above every page.
 */
public class ZRActivityToolBar$$ViewBinder<T extends ZRActivityToolBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when a view is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_toolbar_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_toolbar_right, "field 'rlRight'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the view references held by the activity.
    target.toolbar = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.rlRight = null;
  }
}
