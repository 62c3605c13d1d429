package com.talneren.colorfulfund.activity;

import android.view.View;

/**
 * Click listener holding one toolbar activity and forwarding every click to its onNavigationBack.
 */
final class ToolBarClickListener implements View.OnClickListener {
  private final ZRActivityToolBar toolBar;

  private ToolBarClickListener(ZRActivityToolBar toolBar) {
    this.toolBar = toolBar;
  }

  public static View.OnClickListener create(ZRActivityToolBar toolBar) {
    return new ToolBarClickListener(toolBar);
  }

  @Override
  public void onClick(View view) {
    toolBar.onNavigationBack();
  }
}
