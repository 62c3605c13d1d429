package com.talneren.colorfulfund.activity;

import cn.com.video.venvy.param.OnJjBufferingUpdateListener;

/**
 * Forwards each buffering progress value, named percent, to updateBufferProgress together with the held
 * video activity.
 */
final class VideoBufferingUpdateListener implements OnJjBufferingUpdateListener {
  private final ZRActivityVideo video;

  private VideoBufferingUpdateListener(ZRActivityVideo video) {
    this.video = video;
  }

  public static OnJjBufferingUpdateListener create(ZRActivityVideo video) {
    return new VideoBufferingUpdateListener(video);
  }

  @Override
  public void onJjBufferingUpdate(int percent) {
    video.updateBufferProgress(percent);
  }
}
