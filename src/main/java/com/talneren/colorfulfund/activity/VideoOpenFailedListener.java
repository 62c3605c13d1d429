/*
 * Relays each open-failure report, with its what and extra codes, to static
 * ZRActivityVideo.handleOpenFailed and returns its boolean.
 */
package com.talneren.colorfulfund.activity;

import cn.com.video.venvy.param.OnJjOnOpenFailedListener;

final class VideoOpenFailedListener implements OnJjOnOpenFailedListener {
  /**
   * Holds no state, so one shared instance suffices.
   */
  private static final VideoOpenFailedListener INSTANCE = new VideoOpenFailedListener();

  private VideoOpenFailedListener() {
  }

  public static OnJjOnOpenFailedListener getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean onJjOpenFailed(int what, int extra) {
    return ZRActivityVideo.handleOpenFailed(what, extra);
  }
}
