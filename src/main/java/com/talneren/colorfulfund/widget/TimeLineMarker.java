/*
 * Draws one node of a vertical line: a segment above, a segment below and the marker drawable
 * centred in the view. The drawables and sizes come from styled attributes, with lines falling
 * back to plain colour drawables. Each setter replaces a drawable and redraws.
 */
package com.talneren.colorfulfund.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.talneren.colorfulfund.R;

/**
 * One node of a vertical time line: the marker in the middle, the begin line above it and the end
 * line below it (either may be null to leave it out). Attributes: marker, beginLine, endLine,
 * markerSize, lineSize.
 */
public class TimeLineMarker extends View {
    private Drawable marker, beginLine, endLine;
    private final int markerSize, lineSize;

    public TimeLineMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeLineMarker);
        marker = a.getDrawable(R.styleable.TimeLineMarker_marker);
        beginLine = a.getDrawable(R.styleable.TimeLineMarker_beginLine);
        endLine = a.getDrawable(R.styleable.TimeLineMarker_endLine);
        // Defaults are 16dp for the marker and 2dp for the line, e.g. 32 and 4 pixels at density
        // 2.
        markerSize = a.getDimensionPixelSize(R.styleable.TimeLineMarker_markerSize, (int) (16 * density));
        lineSize = a.getDimensionPixelSize(R.styleable.TimeLineMarker_lineSize, (int) (2 * density));
        // Recycled once all attributes are read; the array must not be used after this.
        a.recycle();
        int lineColor = getResources().getColor(R.color.time_line);
        // Lines missing from XML become solid colour, so only a setter call with null leaves a
        // line out.
        if (beginLine == null) beginLine = new ColorDrawable(lineColor);
        if (endLine == null) endLine = new ColorDrawable(lineColor);
    }

    public void setBeginLine(Drawable line) {
        beginLine = line;
        invalidate();
    }

    public void setEndLine(Drawable line) {
        endLine = line;
        invalidate();
    }

    public void setMarkerDrawable(Drawable drawable) {
        marker = drawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a marker-sized square plus padding and lets the parent's spec decide.
        setMeasuredDimension(resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer halves: an odd markerSize of 15 gives half 7, so the marker spans 14 pixels.
        int cx = getWidth() / 2, cy = getHeight() / 2, half = markerSize / 2;
        if (beginLine != null) {
            beginLine.setBounds(cx - lineSize / 2, 0, cx + (lineSize + 1) / 2, cy - half);
            beginLine.draw(canvas);
        }
        if (endLine != null) {
            endLine.setBounds(cx - lineSize / 2, cy + half, cx + (lineSize + 1) / 2, getHeight());
            endLine.draw(canvas);
        }
        // Drawn last so it sits over the line ends.
        if (marker != null) {
            marker.setBounds(cx - half, cy - half, cx + half, cy + half);
            marker.draw(canvas);
        }
    }
}
