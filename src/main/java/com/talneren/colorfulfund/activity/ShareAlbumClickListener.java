package com.talneren.colorfulfund.activity;

import android.view.View;

/**
 * Click listener that forwards each click, with its view, to the held album's onShareClicked.
 */
final class ShareAlbumClickListener implements View.OnClickListener {
  private final ZRActivityShareAlbum album;

  private ShareAlbumClickListener(ZRActivityShareAlbum album) {
    this.album = album;
  }

  public static View.OnClickListener create(ZRActivityShareAlbum album) {
    return new ShareAlbumClickListener(album);
  }

  @Override
  public void onClick(View view) {
    album.onShareClicked(view);
  }
}
