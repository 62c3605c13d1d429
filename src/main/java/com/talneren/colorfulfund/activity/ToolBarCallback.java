package com.talneren.colorfulfund.activity;

import c.c.b_2;

/**
 * Passes each call to access$1500; a non-Void argument makes the cast throw ClassCastException.
 */
final class ToolBarCallback implements b_2 {
  private final ZRActivityToolBar toolBar;

  private ToolBarCallback(ZRActivityToolBar toolBar) {
    this.toolBar = toolBar;
  }

  public static b_2 create(ZRActivityToolBar toolBar) {
    return new ToolBarCallback(toolBar);
  }

  @Override
  public void call(Object object) {
    ZRActivityToolBar.access$1500(toolBar, (Void) object);
  }
}
