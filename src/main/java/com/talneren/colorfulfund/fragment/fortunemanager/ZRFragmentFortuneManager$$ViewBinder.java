/*
 * Looks up three views by id inside the source and assigns them to the fragment's tab row, tab
 * underline and pager fields, while unbind clears the same three fields.
 */
package com.talneren.colorfulfund.fragment.fortunemanager;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.widget.WebViewPager;

public class ZRFragmentFortuneManager$$ViewBinder<T extends ZRFragmentFortuneManager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tab_view, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.ll_tab_view, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.view_tab_line, "field 'tabViewLine'");
    target.tabViewLine = view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabView = null;
    target.tabViewLine = null;
    target.viewPager = null;
  }
}
