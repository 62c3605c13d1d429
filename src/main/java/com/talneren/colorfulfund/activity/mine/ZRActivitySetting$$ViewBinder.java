/*
 * Binds the settings screen's views and click handlers after the toolbar base binder has bound its
 * own. Three views are looked up by id, cast and stored in the activity's fields. Five row or
 * container views get a DebouncingOnClickListener that forwards to the activity's single onClick,
 * which branches on the view id. unbind clears the three fields after the base class clears its
 * own; the click listeners stay attached to their views.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

public class ZRActivitySetting$$ViewBinder<T extends com.talneren.colorfulfund.activity.mine.ZRActivitySetting>
    extends
    com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Superclass binding runs first so the inherited toolbar fields are set before this screen's
    // own.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.img_head_icon, "field 'imgHeadIcon'");
    target.imgHeadIcon = finder.castView(view, R.id.img_head_icon, "field 'imgHeadIcon'");

    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");

    view = finder.findRequiredView(source, R.id.ll_container_logout, "field 'llContainerLogout'");
    target.llContainerLogout =
        finder.castView(view, R.id.ll_container_logout, "field 'llContainerLogout'");

    // Clickable views are only looked up, not stored in the activity; the listener holds the
    // target. DebouncingOnClickListener drops a click that arrives right after an accepted one, so
    // a rapid double tap calls onClick once.
    view = finder.findRequiredView(source, R.id.ll_headicon_container, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        // All five listeners call the same onClick, which tells them apart by v.getId().
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.rl_nick_name, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.rl_modify_password, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.rl_reset_trade_password, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the listeners attached in bind are not removed.
    super.unbind(target);
    target.imgHeadIcon = null;
    target.tvNickname = null;
    target.llContainerLogout = null;
  }
}
