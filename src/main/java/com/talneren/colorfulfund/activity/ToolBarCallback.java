package com.talneren.colorfulfund.activity;

import rx.functions.Action1;

/**
 * Passes each call to the activity's onNavigationBack; the argument is not used.
 */
final class ToolBarCallback implements Action1 {
  private final ZRActivityToolBar toolBar;

  private ToolBarCallback(ZRActivityToolBar toolBar) {
    this.toolBar = toolBar;
  }

  public static Action1 create(ZRActivityToolBar toolBar) {
    return new ToolBarCallback(toolBar);
  }

  @Override
  public void call(Object object) {
    toolBar.onNavigationBack();
  }
}
