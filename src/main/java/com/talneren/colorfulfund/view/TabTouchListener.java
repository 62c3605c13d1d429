/*
 * Forwards each touch event on one tab view to ZRTabWidget.onTabTouch with the tab index fixed at
 * creation; the widget's boolean result is returned, so it decides whether Android treats the
 * event as consumed.
 */
package com.talneren.colorfulfund.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * View.OnTouchListener for tab touches.
 */
final class TabTouchListener implements View.OnTouchListener {

  private final ZRTabWidget tabWidget;
  private final int index;

  private TabTouchListener(ZRTabWidget tabWidget, int index) {
    this.tabWidget = tabWidget;
    this.index = index;
  }

  public static View.OnTouchListener create(ZRTabWidget tabWidget, int index) {
    return new TabTouchListener(tabWidget, index);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return tabWidget.onTabTouch(index, v, event);
  }
}
