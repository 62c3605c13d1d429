/*
 * Connects a ZRFragmentMine instance to its inflated layout. bind looks up six views by resource
 * id and stores them in the fragment's package-visible fields. It then attaches a debounced click
 * listener to eight container views, and every one of them calls the same target.onClick, which
 * tells them apart by view id. unbind clears only the six view fields, so the fragment holds no
 * views after teardown. The click listeners stay on the views themselves.
 */
package com.talneren.colorfulfund.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.widget.CircleImageView;

public class ZRFragmentMine$$ViewBinder<T extends ZRFragmentMine> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails with the quoted description if the id is
    // missing from source, and castView converts the found View to the field's declared type. A
    // layout that lacks any of these ids therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.img_head_icon, "field 'imgHeadIcon'");
    target.imgHeadIcon = finder.castView(view, R.id.img_head_icon, "field 'imgHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_not_login, "field 'tvNotLogin'");
    target.tvNotLogin = finder.castView(view, R.id.tv_not_login, "field 'tvNotLogin'");
    view = finder.findRequiredView(source, R.id.tv_risk_evaluation_type, "field 'tvRiskEvaluationType'");
    target.tvRiskEvaluationType = finder.castView(view, R.id.tv_risk_evaluation_type, "field 'tvRiskEvaluationType'");
    view = finder.findRequiredView(source, R.id.img_activity_icon, "field 'imgActivityIcon'");
    target.imgActivityIcon = finder.castView(view, R.id.img_activity_icon, "field 'imgActivityIcon'");
    // The eight clickable ids here must match the id list in ZRFragmentMine's @OnClick annotation.
    // A container added to only one of the two places would go unbound or never be dispatched.
    view = finder.findRequiredView(source, R.id.ll_headicon_container, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives while the previous
    // one is still pending. This keeps a fast double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_risk_evaluation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invite_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_baby, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the annotated view fields are cleared here. The listeners set in bind stay attached to
   * views that are being discarded anyway.
   */
  @Override
  public void unbind(T target) {
    target.tvAmount = null;
    target.imgHeadIcon = null;
    target.tvNickname = null;
    target.tvNotLogin = null;
    target.tvRiskEvaluationType = null;
    target.imgActivityIcon = null;
  }
}
