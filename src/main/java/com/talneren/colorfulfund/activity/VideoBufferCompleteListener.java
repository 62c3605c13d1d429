package com.talneren.colorfulfund.activity;

import cn.com.video.venvy.param.OnJjBufferCompleteListener;

/**
 * Forwards the buffer-complete type to hideLoadView with the held activity, unlike the buffer-start
 * listener, which holds none.
 */
final class VideoBufferCompleteListener implements OnJjBufferCompleteListener {
  private final ZRActivityVideo video;

  private VideoBufferCompleteListener(ZRActivityVideo video) {
    this.video = video;
  }

  public static OnJjBufferCompleteListener create(ZRActivityVideo video) {
    return new VideoBufferCompleteListener(video);
  }

  @Override
  public void onJjBufferCompleteListener(int type) {
    video.hideLoadView(type);
  }
}
