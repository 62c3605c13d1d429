/*
 * Holds one ZRActivityVideo and calls its hideLoading each time the player reports a successful
 * open; create builds a fresh listener per activity.
 */
package com.talneren.colorfulfund.activity;

import cn.com.video.venvy.param.OnJjOpenSuccessListener;

final class VideoOpenSuccessListener implements OnJjOpenSuccessListener {
  private final ZRActivityVideo video;

  private VideoOpenSuccessListener(ZRActivityVideo video) {
    this.video = video;
  }

  public static OnJjOpenSuccessListener create(ZRActivityVideo video) {
    return new VideoOpenSuccessListener(video);
  }

  @Override
  public void onJjOpenSuccess() {
    video.hideLoading();
  }
}
