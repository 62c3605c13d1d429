/*
 * Click listener that forwards a click to the PostActionListener's onTagClick along with the post,
 * its list position, a title view and the clicked view. Instances are built only through create,
 * which hands callers a plain View.OnClickListener.
 */
package com.talneren.colorfulfund.fragment.main;

import android.view.View;
import android.widget.TextView;

import com.talneren.colorfulfund.data.model.circle.PostList4C;

final class PostClickListener implements View.OnClickListener {

  private final ZRFragmentMain.PostActionListener listener;
  private final PostList4C post;
  private final int position;
  private final TextView titleView;

  /**
   * Private, so create is the only entry point; every field is final, which binds each instance to
   * one row's data.
   */
  private PostClickListener (ZRFragmentMain.PostActionListener listener, PostList4C post, int position, TextView titleView) {
    this.listener = listener;
    this.post = post;
    this.position = position;
    this.titleView = titleView;
  }

  public static View.OnClickListener create(ZRFragmentMain.PostActionListener listener, PostList4C post, int position, TextView titleView) {
    return new PostClickListener(listener, post, position, titleView);
  }

  @Override
  public void onClick(View v) {
    listener.onTagClick(post, position, titleView, v);
  }
}
