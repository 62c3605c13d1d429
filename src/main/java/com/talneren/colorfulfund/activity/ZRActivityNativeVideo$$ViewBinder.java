/*
 * Binds the two views ZRActivityNativeVideo uses: it finds each by id in the source and stores it
 * in the target's field, and sends debounced taps on the back text to the target's onClick. Unbind
 * clears both fields.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;

public class ZRActivityNativeVideo$$ViewBinder<T extends ZRActivityNativeVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_left_text, "field 'textBack' and method 'onClick'");
    target.textBack = finder.castView(view, R.id.nav_left_text, "field 'textBack'");
    // DebouncingOnClickListener passes a tap on to doClick only when no other debounced click is
    // being handled, so a quick double tap gives one back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    target.textBack = null;
    target.videoView = null;
  }
}
