/*
 * Binds the trade bill detail screen's views after the toolbar binder has bound its own. bind
 * looks up the support image, the detail list and a second support image by id, stores the first
 * two on the activity and sends clicks on both images to the activity's onClick. unbind clears the
 * two stored references after the parent clears its own. findRequiredView fails if any of the ids
 * is missing from the layout.
 */
package com.talneren.colorfulfund.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.ZRListView;

public class ZRActivityTradeBillDetail$$ViewBinder<T extends ZRActivityTradeBillDetail> extends ZRActivityToolBar$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_ym_detail, "field 'imgYmDetail' and method 'onClick'");
    target.imgYmDetail = finder.castView(view, R.id.img_ym_detail, "field 'imgYmDetail'");
    // The debouncing wrapper drops a click that arrives right after another one, so a quick double
    // tap opens the page only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.lvTradeBillDetail = finder.castView((View) finder.findRequiredView(source, R.id.lv_trade_bill_detail, "field 'lvTradeBillDetail'"), R.id.lv_trade_bill_detail, "field 'lvTradeBillDetail'");
    // This image is looked up only to attach the click handler and is not kept on the activity.
    view = finder.findRequiredView(source, R.id.img_ym_support_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields stored in bind are nulled; the click handlers stay with the views being
   * discarded.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgYmDetail = null;
    target.lvTradeBillDetail = null;
  }
}
