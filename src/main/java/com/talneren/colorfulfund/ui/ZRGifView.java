/*
 * Plays an animated GIF as an android.graphics.Movie, scaled to fill the measured width and
 * centred in the view. The movie comes from the GifView_gif style attribute, a raw resource, a
 * file path or a ready Movie. Each setter requests a new layout so onMeasure can recompute the
 * scale. Unless paused, onDraw derives the frame time from SystemClock.uptimeMillis, draws that
 * frame and schedules the next draw while visible, so playback is a chain of redraws. setPaused
 * resumes from the frame last shown.
 */
package com.talneren.colorfulfund.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.talneren.colorfulfund.support.ResourceUtil;

public class ZRGifView extends View {
	private int scaledWidth, scaledHeight;
	/**
	 * scale maps movie pixels to view pixels; the offsets are in view pixels and centre the scaled
	 * movie.
	 */
	private float scale, offsetX, offsetY;
	private Movie movie;
	/**
	 * Uptime at which frame zero of the current loop played; 0 means not yet started, and
	 * updateMovieTime then sets it on the next draw.
	 */
	private long movieStartTime;
	/**
	 * Position in milliseconds within one loop, passed to Movie.setTime before each draw.
	 */
	private int movieTime = 0;
	private int gifResId;
	/**
	 * Gate for scheduling further draws; the layout and visibility callbacks below each overwrite
	 * it with their latest state.
	 */
	private boolean visible = true;
	private volatile boolean paused = false;

	public ZRGifView(Context context) {
		this(context, null);
	}

	public ZRGifView(Context context, AttributeSet attrs) {
		this(context, attrs, ResourceUtil.getStyleableInt("CustomTheme_gifViewStyle"));
	}

	public ZRGifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	private void init(Context context, AttributeSet attrs, int defStyle) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Draws this view in a software layer so Movie.draw gets a software canvas.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceUtil.getStyleableArray("GifView"),
				defStyle, ResourceUtil.getStyleableInt("Widget_GifView"));
		// -1 means the attribute is absent, so movie stays null and onMeasure falls back to the
		// suggested minimum size.
		gifResId = typedArray.getResourceId(ResourceUtil.getStyleableInt("GifView_gif"), -1);
		paused = typedArray.getBoolean(ResourceUtil.getStyleableInt("GifView_paused"), false);
		typedArray.recycle();
		if (gifResId != -1)
			movie = decodeRawMovie(gifResId);
	}

	/**
	 * The stream is closed in the finally block even when decoding throws, and close failures are
	 * ignored.
	 */
	private Movie decodeRawMovie(int resId) {
		InputStream is = getResources().openRawResource(resId);
		try {
			return Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}

	public void setMovieResource(int movieResId) {
		this.gifResId = movieResId;
		movie = decodeRawMovie(gifResId);
		requestLayout();
	}
	
	public void setGifResource(String path) {
		movie = Movie.decodeFile(path);
		requestLayout();
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
		requestLayout();
	}

	public Movie getMovie() {
		return movie;
	}

	/**
	 * While paused this chooses the frame shown; while playing, the next updateMovieTime
	 * overwrites it from the clock.
	 */
	public void setMovieTime(int time) {
		this.movieTime = time;
		invalidate();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// Shifts the start back so the clock continues from movieTime: paused at 1200 ms and
			// resumed at uptime 50000 gives a start of 48800, so the next frame time is 1200
			// again.
			this.movieStartTime = SystemClock.uptimeMillis() - movieTime;
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			int movieWidth = movie.width();
			int movieHeight = movie.height();
			int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
			// Equals maximumWidth / movieWidth and ignores the height spec: a 200x100 GIF in 600
			// px of width gives scale 3 and a 600x300 view.
			scale = 1f / ((float) movieWidth / (float) maximumWidth);
			scaledWidth = maximumWidth;
			scaledHeight = (int) (movieHeight * scale);
			setMeasuredDimension(scaledWidth, scaledHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Centres the scaled movie when layout gives the view more room than it measured; with an
		// exact fit both offsets are 0.
		offsetX = (getWidth() - scaledWidth) / 2f;
		offsetY = (getHeight() - scaledHeight) / 2f;
		visible = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie != null) {
			// A paused movie draws its frozen frame once and schedules no further draws.
			if (!paused) {
				updateMovieTime();
				drawFrame(canvas);
				invalidateIfVisible();
			} else {
				drawFrame(canvas);
			}
		}
	}

	@SuppressLint("NewApi")
	private void invalidateIfVisible() {
		if (visible) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// On API 16 and later the redraw is timed to the next display frame.
				postInvalidateOnAnimation();
			}
			else {
				invalidate();
			}
		}
	}

	private void updateMovieTime() {
		long now = SystemClock.uptimeMillis();

		if (movieStartTime == 0) {
			movieStartTime = now;
		}

		int duration = movie.duration();

		// A duration of 0 would make the modulo below divide by zero, so such movies loop on a
		// 1000 ms clock.
		if (duration == 0) {
			duration = 1000;
		}
		// With a start of 10000, now 13500 and a duration of 1000, the frame time is 500.
		movieTime = (int) ((now - movieStartTime) % duration);
	}

	private void drawFrame(Canvas canvas) {
		movie.setTime(movieTime);
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		// After the canvas is scaled, Movie draws in its own pixel units, so the view-pixel
		// offsets are divided by scale: offsetX 30 at scale 3 becomes 10.
		canvas.scale(scale, scale);
		movie.draw(canvas, offsetX / scale, offsetY / scale);
		canvas.restore();
	}

	@SuppressLint("NewApi")
	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		// Turning the screen on resumes the redraw chain, because invalidateIfVisible schedules a
		// draw again.
		visible = screenState == SCREEN_STATE_ON;
		invalidateIfVisible();
	}

	@SuppressLint("NewApi")
	@Override protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		visible = visibility == VISIBLE;
		invalidateIfVisible();
	}

	@Override protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == VISIBLE;
		invalidateIfVisible();
	}
}
