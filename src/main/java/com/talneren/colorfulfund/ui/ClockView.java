/*
 * Draws a circular gauge: a percent value in the center, a ring of tick marks that grows from
 * zero, a dot after the last colored tick, and an optional label below the center. setValues
 * stores the value strings, sets totalTicks to maxValue times 60, and starts a ValueAnimator. Each
 * animation frame writes animatedValue and calls invalidate, and onDraw reads it. onMeasure sets
 * the center and radius that every draw method uses. Tick colors come from interpolateColor, which
 * keeps running RGB state in the current* fields during one drawTicks pass; drawTicks resets them
 * to -1 afterwards.
 */
package com.talneren.colorfulfund.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talneren.colorfulfund.support.AppInfo;

public class ClockView extends View {
    private int centerX;
    private int centerY;
    private int radius;

    /**
     * Fixed upward shift applied to the center value and the bottom label.
     */
    private static final int labelOffset = AppInfo.dpToPx(5);
    private Paint ringPaint, labelPaint, valuePaint, dotPaint;

    private int measuredWidth;
    private int measuredHeight;
    /**
     * -1 means no gradient step has run yet in this pass; interpolateColor then seeds the channel
     * with the start color.
     */
    private int currentRed = -1;
    private int currentGreen = -1;
    private int currentBlue = -1;

    private String value, maxValue;
    private String bottomText;
    private String valueText;

    /**
     * Each tick covers 6 degrees, so 60 ticks make a full ring; maxValue "0.5" gives 30 ticks,
     * which is half a ring.
     */
    private int totalTicks;
    private float animatedValue;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void setValues(String value, String maxValue) {
        this.value = value;
        this.maxValue = maxValue;

        // Float.parseFloat throws for a null or non-numeric maxValue, and the cast truncates:
        // "0.755" gives 45.3, which becomes 45.
        totalTicks = (int) (Float.parseFloat(maxValue) * 60.0f);

        // Each call starts a new animator, and the first frame redraws the view.
        setTotalValue(totalTicks);
    }

    public void setBottomText(String text) {
        this.bottomText = text;
        invalidate();
    }

    public void setValues(String value, String maxValue, String bottomText) {
        this.value = value;
        this.maxValue = maxValue;
        this.bottomText = bottomText;

        // Same computation as the two-argument overload; the new bottomText is drawn on the
        // animator's next redraw.
        totalTicks = (int) (Float.parseFloat(maxValue) * 60.0f);

        setTotalValue(totalTicks);
    }

    private void initPaints() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#b3ffffff"));
        labelPaint.setTextSize(dpToPx(12));

        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.WHITE);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        // A tall view uses half its width minus 8dp as the radius. Otherwise the radius is half
        // the height minus 9 raw pixels. The center is the middle of the view in both cases.
        if (measuredWidth < measuredHeight) {
            radius = (measuredWidth / 2) - dpToPx(8);
            centerX = measuredWidth / 2;
            centerY = measuredHeight / 2;
        } else {
            radius = (measuredHeight / 2) - 9;
            centerX = measuredWidth / 2;
            centerY = measuredHeight / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(value)) {
            // The value is shown as a percentage cut to 4 characters, or 5 when negative so the
            // minus sign fits. For example, "0.25" gives 25.0, shown as "25.0".
            float newValue = Float.parseFloat(value) * 100;
            String newValueText = String.valueOf(newValue);
            valueText = newValueText.substring(0, Math.min(newValueText.length(), (newValue >= 0 ? 4 : 5)));

            if (!TextUtils.isEmpty(maxValue)) {
                drawTicks(canvas);
            }

            drawValueText(canvas);
        }

        if (!TextUtils.isEmpty(bottomText)) {
            drawBottomText(canvas, bottomText);
        }
    }

    public void setTotalValue(int totalValue) {
        // Animates from 0 up to totalValue and then on to 60 over 1500 ms. With 30 ticks, the
        // colored ticks grow to 30 and grey ticks then fill the rest of the ring up to 60.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, totalValue, 60.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animatedValue = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        animator.setDuration(1500);
        animator.start();
    }

    /**
     * Draws the marker as a white 6dp disc with a 2dp orange disc inside, at the given point on
     * the ring.
     */
    private void drawCenterDot(Canvas canvas, int dotX, int dotY) {
        dotPaint.setColor(Color.WHITE);
        canvas.drawCircle(dotX, dotY, dpToPx(6), dotPaint);
        dotPaint.setColor(Color.parseColor("#f37021"));
        canvas.drawCircle(dotX, dotY, dpToPx(2), dotPaint);
    }

    private void drawBottomText(Canvas canvas, String bottomText) {
        Paint.FontMetricsInt fm = labelPaint.getFontMetricsInt();

        // Texts shorter than 6 characters go on one line. Longer texts are split after the sixth
        // character, and the remainder is drawn one line-height lower.
        if (bottomText.length() < 6) {
            float bottomTextWidth = labelPaint.measureText(bottomText);
            float startX = centerX - (bottomTextWidth / 2);

            // Adding half the line height minus fm.bottom turns the vertical center at centerY +
            // radius/2 into a text baseline.
            float startY = centerY + radius / 2 + (fm.bottom - fm.top) / 2 - fm.bottom - labelOffset;
            canvas.drawText(bottomText, startX, startY, labelPaint);
        } else {
            String bottomTextTop = bottomText.substring(0, 6);
            float bottomTextWidth = labelPaint.measureText(bottomTextTop);
            float startX = centerX - (bottomTextWidth / 2);
            float startY = centerY + radius / 2 + (fm.bottom - fm.top) / 2 - fm.bottom - labelOffset;
            canvas.drawText(bottomTextTop, startX, startY, labelPaint);

            String bottomTextBottom = bottomText.substring(6, bottomText.length());
            bottomTextWidth = labelPaint.measureText(bottomTextBottom);
            startX = centerX - (bottomTextWidth / 2);
            startY = centerY + radius / 2 + (fm.bottom - fm.top) / 2 - fm.bottom + (fm.bottom - fm.top) - labelOffset;
            canvas.drawText(bottomTextBottom, startX, startY, labelPaint);
        }
    }

    /**
     * The value text is drawn at 40dp, centered. The shared paint is then shrunk to 12dp for the
     * "%" sign, which sits 3dp to the right of the value. Because the paint is reused, its size is
     * set again at the start of every call.
     */
    private void drawValueText(Canvas canvas) {
        valuePaint.setTextSize(dpToPx(40));

        Paint.FontMetricsInt fm = valuePaint.getFontMetricsInt();

        float valueTextWidth = valuePaint.measureText(valueText);

        float startX = centerX - (valueTextWidth / 2);
        float startY = centerY + (fm.bottom - fm.top) / 2 - fm.bottom;

        Rect valueRect = new Rect();
        valuePaint.getTextBounds(valueText, 0, valueText.length(), valueRect);

        // Converts the top of the value's glyph bounds to canvas y. Subtracting percentRect.top
        // below makes the top of "%" line up with the top of the digits.
        float percentSingStartY = valueRect.top + startY;
        canvas.drawText(valueText, startX, startY - labelOffset, valuePaint);

        Rect percentRect = new Rect();
        valuePaint.setTextSize(dpToPx(12));

        String percentSing = "%";
        valuePaint.getTextBounds(percentSing, 0, percentSing.length(), percentRect);
        canvas.drawText(percentSing, valueTextWidth / 2 + centerX + dpToPx(3), percentSingStartY - percentRect.top - labelOffset, valuePaint);
    }


    private void drawTicks(Canvas canvas) {
        // Each tick is a vertical segment at 12 o'clock running 6dp inward from the ring edge. The
        // canvas is rotated 6 degrees after each tick, so the ticks run clockwise.
        Point start = new Point(centerX, centerY - radius);
        Point end = new Point(centerX, centerY - radius + dpToPx(6));

        int animatedTicks = (int) animatedValue;

        canvas.save();

        int pos = 0;
        String gradientColor;

        // The number of colored ticks is min(animatedTicks, totalTicks).
        if (animatedTicks <= totalTicks) {
            pos = animatedTicks;
        } else {
            pos = totalTicks;
        }

        for (int i = 0; i < pos; ++i) {
            // The gradient fraction is relative to the current animated count, so while
            // animatedTicks <= totalTicks the last colored tick reaches 1.0.
            float percent = ((i + 1) * 1.0f) / animatedTicks;
            gradientColor = interpolateColor(percent, "#fbeb26", "#f37021");
            ringPaint.setColor(Color.parseColor(gradientColor));

            canvas.drawLine(start.x, start.y, end.x, end.y, ringPaint);
            canvas.rotate(6, centerX, centerY);
        }

        ringPaint.setColor(Color.parseColor("#b3ffffff"));

        // Grey ticks appear only once the animation has passed totalTicks. For example, with a
        // total of 30 and an animated value of 45, 30 colored and 15 grey ticks are drawn.
        for (int i = totalTicks; i < animatedTicks; ++i) {
            canvas.drawLine(start.x, start.y, end.x, end.y, ringPaint);
            canvas.rotate(6, centerX, centerY);
        }

        // Undoes the accumulated rotations, and clears the color state so the next frame's
        // gradient starts again from the start color.
        canvas.restore();
        currentRed = -1;
        currentGreen = -1;
        currentBlue = -1;

        int r = radius - dpToPx(3);
        // The angle is measured clockwise from 12 o'clock and 3 degrees short of 6*pos, which puts
        // it just past the last colored tick. With pos 15 the angle is 87 degrees, just above 3
        // o'clock. The distance from the center is radius minus 3dp, about the middle of a tick.
        int dotX = (int) ((centerX) + (Math.sin(Math.toRadians((6 * pos) - 3)) * r));
        int dotY = (int) ((centerY) - (radius - dpToPx(3)) * Math.cos(Math.toRadians((6 * pos) - 3)));

        drawCenterDot(canvas, dotX, dotY);
    }

    /**
     * Walks the color one channel at a time: red first, then green, then blue. allDet is the total
     * channel distance and percent*allDet is the progress along it. Green's share starts after
     * rDet and blue's after rDet+gDet. Each call moves only the first channel that has not reached
     * its target, so a channel clamped at its target on one call hands over to the next channel on
     * the following call.
     */
    private String interpolateColor(float percent, String startColor, String endColor) {
        int r1 = Integer.parseInt(startColor.substring(1, 3), 16);
        int g1 = Integer.parseInt(startColor.substring(3, 5), 16);
        int b1 = Integer.parseInt(startColor.substring(5, 7), 16);

        int r2 = Integer.parseInt(endColor.substring(1, 3), 16);
        int g2 = Integer.parseInt(endColor.substring(3, 5), 16);
        int b2 = Integer.parseInt(endColor.substring(5, 7), 16);

        if (currentRed == -1) {
            currentRed = r1;
        }

        if (currentGreen == -1) {
            currentGreen = g1;
        }

        if (currentBlue == -1) {
            currentBlue = b1;
        }

        int rDet = Math.abs(r1 - r2);
        int gDet = Math.abs(g1 - g2);
        int bDet = Math.abs(b1 - b2);

        int allDet = rDet + gDet + bDet;

        if (currentRed != r2) {
            currentRed = stepColorComponent(r1, r2, allDet, 0, percent);
        } else if (currentGreen != g2) {
            currentGreen = stepColorComponent(g1, g2, allDet, rDet, percent);
        } else if (currentBlue != b2) {
            currentBlue = stepColorComponent(b1, b2, allDet, rDet + gDet, percent);
        }

        return "#" + toHex2(currentRed) + toHex2(currentGreen) + toHex2(currentBlue);
    }

    /**
     * Moves c1 toward c2 by the progress minus this channel's offset cd, and clamps at c2. For
     * example, c1=250, c2=240, allDet=100, cd=0 and percent=0.05 give 250-5=245.
     */
    private int stepColorComponent(int c1, int c2, int allDet, int cd, float percent) {
        int ret;

        if (c1 > c2) {
            ret = (int) (c1 - ((allDet * percent) - (cd)));

            if (ret < c2) {
                ret = c2;
            }

        } else {
            ret = (int) (c1 + ((allDet * percent) - (cd)));

            if (ret > c2) {
                ret = c2;
            }
        }

        return ret;
    }

    private String toHex2(int i) {
        // Pads to two hex digits, so 10 becomes "a" and then "0a".
        String s = Integer.toHexString(i);

        if (s.length() == 1) {
            s = "0" + s;
        }

        return s;
    }

    public int dpToPx(float dp) {
        Resources res = getResources();
        // Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5+0.5=8.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }
}
