package com.talneren.colorfulfund.activity;

import cn.com.video.venvy.param.OnJjBufferingUpdateListener;

/**
 * Forwards each buffering progress value, named percent, to access$1600 together with the held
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
    ZRActivityVideo.access$1600(video, percent);
  }
}
