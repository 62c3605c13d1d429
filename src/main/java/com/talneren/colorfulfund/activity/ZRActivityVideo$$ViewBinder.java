/*
 * Connects the video screen's seven view fields to their layout views and clears them again. bind
 * must run after the layout is set: each id is fetched with findRequiredView and then cast to the
 * field's type. unbind sets the same seven fields back to null, which is why the activity's
 * helpers check them for null.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

// Generated code from Butter Knife. Do not modify!
public class ZRActivityVideo$$ViewBinder<T extends com.talneren.colorfulfund.activity.ZRActivityVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In Butter Knife, findRequiredView fails with an exception naming the field when the id is
    // absent from the layout, so a renamed or removed view id shows up at bind time.
    view = finder.findRequiredView(source, R.id.jj_video_view, "field 'videoView'");
    target.videoView = (cn.com.video.venvy.param.JjVideoView) finder.castView(view, R.id.jj_video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.sdk_ijk_progress_bar_layout, "field 'loadView'");
    // Both loading layouts are plain View fields, so they are stored without a cast.
    target.loadView = view;
    view = finder.findRequiredView(source, R.id.sdk_load_layout, "field 'loadBufferView'");
    target.loadBufferView = view;
    view = finder.findRequiredView(source, R.id.sdk_ijk_progress_bar_text, "field 'loadText'");
    target.loadText = finder.castView(view, R.id.sdk_ijk_progress_bar_text, "field 'loadText'");
    view = finder.findRequiredView(source, R.id.sdk_sdk_ijk_load_buffer_text, "field 'loadBufferTextView'");
    target.loadBufferTextView = finder.castView(view, R.id.sdk_sdk_ijk_load_buffer_text, "field 'loadBufferTextView'");
    view = finder.findRequiredView(source, R.id.img_video_bg, "field 'imgVideoBg'");
    target.imgVideoBg = finder.castView(view, R.id.img_video_bg, "field 'imgVideoBg'");
    view = finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
    target.imgPlay = finder.castView(view, R.id.img_play, "field 'imgPlay'");
  }

  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound; once this runs, any later access
    // through the activity must allow for null.
    target.videoView = null;
    target.loadView = null;
    target.loadBufferView = null;
    target.loadText = null;
    target.loadBufferTextView = null;
    target.imgVideoBg = null;
    target.imgPlay = null;
  }
}
