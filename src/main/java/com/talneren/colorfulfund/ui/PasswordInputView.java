/*
 * Draws its own boxed six-cell grid instead of the usual edit-text look. onDraw splits the width
 * into six equal cells and draws a dot or a digit per character, or the hint centred while the
 * field is empty. Input is capped at six numeric characters, and onTextChanged forwards each
 * change to the listener.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Six-cell entry for a trade password or an SMS code. Text mode 0 shows a dot per digit, mode 1 the
 * digits themselves; the hint shows while it is empty. The listener hears every change, and the
 * finished entry once six digits are in.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textMode;
    private String textHint;
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(0xFFCCCCCC);
        contentPaint.setColor(0xFF333333);
        contentPaint.setTextAlign(Paint.Align.CENTER);
        contentPaint.setTextSize(20 * density);
        // The length filter caps the text at six characters, so onInputFinish fires exactly when
        // the length reaches six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // With the cursor hidden and no background, the grid drawn in onDraw is the only visible
        // frame.
        setCursorVisible(false);
        setBackgroundDrawable(null);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        setText("");
    }

    public void setTextMode(int mode) {
        textMode = mode;
        invalidate();
    }

    public void setTextHint(String hint) {
        textHint = hint;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null) {
            String psw = text.toString();
            listener.onTextChanged(psw);
            // Fires on every change that leaves six characters. For example, deleting the sixth
            // digit and typing it again reports the finish a second time.
            if (psw.length() == LENGTH) {
                listener.onInputFinish(psw);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cell = w / LENGTH;
        // Inset by one pixel so the stroke, which is centred on the rectangle's edge, is not
        // clipped at the view bounds.
        canvas.drawRect(new RectF(1, 1, w - 1, h - 1), linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, linePaint);
        }
        String text = getText().toString();
        // ascent is negative and descent positive, so subtracting their mean from the middle
        // centres the glyphs vertically. For example, ascent -20 and descent 5 give h/2 + 7.5.
        float baseline = h / 2 - (contentPaint.descent() + contentPaint.ascent()) / 2;
        if (text.isEmpty() && textHint != null) {
            // The grey is reset to the digit colour before returning, because the same Paint also
            // draws the digits and dots.
            contentPaint.setColor(0xFF999999);
            canvas.drawText(textHint, w / 2, baseline, contentPaint);
            contentPaint.setColor(0xFF333333);
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            // Centre of cell i. With a width of 600 each cell is 100 wide, so the third character
            // (i = 2) sits at x = 250.
            float cx = cell * i + cell / 2;
            if (textMode == 1) {
                canvas.drawText(text.substring(i, i + 1), cx, baseline, contentPaint);
            } else {
                // The dot radius is an eighth of the cell's smaller side, so the dot stays inside
                // both square and flat cells.
                canvas.drawCircle(cx, h / 2, Math.min(cell, h) / 8, contentPaint);
            }
        }
    }
}
