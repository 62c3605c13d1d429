/*
 * Forwards a click on one tab view to its ZRTabWidget through onTabClick, passing the clicked view
 * and the tab index fixed when create built the listener.
 */
package com.talneren.colorfulfund.view;

import android.view.View;

/**
 * View.OnClickListener for click on tabs.
 */
final class TabClickListener implements View.OnClickListener {

  private final ZRTabWidget tabWidget;
  private final int index;

  private TabClickListener(ZRTabWidget tabWidget, int index) {
    this.tabWidget = tabWidget;
    this.index = index;
  }

  public static View.OnClickListener create(ZRTabWidget tabWidget, int index) {
    return new TabClickListener(tabWidget, index);
  }

  @Override
  public void onClick(View v) {
    tabWidget.onTabClick(index, v);
  }
}
