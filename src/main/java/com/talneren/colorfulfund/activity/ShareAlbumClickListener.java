package com.talneren.colorfulfund.activity;

import android.view.View;

/**
 * Click listener that forwards each click, with its view, to ZRActivityShareAlbum.access$1100 for
 * the held album.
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
    ZRActivityShareAlbum.access$1100(album, view);
  }
}
