package com.talneren.colorfulfund.activity;

import cn.com.video.venvy.param.OnJjBufferStartListener;

/**
 * Holds no state, so one shared instance serves every caller; the buffer type goes to static
 * logBuffer with no activity.
 */
final class VideoBufferStartListener implements OnJjBufferStartListener {
  private static final VideoBufferStartListener INSTANCE = new VideoBufferStartListener();

  private VideoBufferStartListener() {
  }

  public static OnJjBufferStartListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onJjBufferStartListener(int type) {
    ZRActivityVideo.logBuffer(type);
  }
}
