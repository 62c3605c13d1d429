package com.talneren.colorfulfund.activity;

import cn.com.video.venvy.param.OnJjOpenStartListener;

/**
 * Passes the opened URL, with the held ZRActivityVideo, to setLoadText whenever the player reports
 * an open start.
 */
final class VideoOpenStartListener implements OnJjOpenStartListener {
  private final ZRActivityVideo video;

  private VideoOpenStartListener(ZRActivityVideo video) {
    this.video = video;
  }

  public static OnJjOpenStartListener create(ZRActivityVideo video) {
    return new VideoOpenStartListener(video);
  }

  @Override
  public void onJjOpenStart(String url) {
    video.setLoadText(url);
  }
}
