/*
 * A 60-second countdown that ticks once a second for a resend button. bind captures the button's
 * text, background and text color. Each tick makes the button unclickable, applies the disabled
 * background and shows the remaining seconds. onFinish restores the captured state and then calls
 * the optional finish listener. Without bind, ticks and finish leave the button untouched.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

public class ResendCountDownTimer extends CountDownTimer {
    private Context context;
    private Button button;
    private String originalText;
    private Drawable originalBackground;
    private Drawable disabledBackground;
    private int originalTextColor;
    private OnFinishListener finishListener;

    public ResendCountDownTimer() {
        super(60000, 1000);
    }

    public interface OnFinishListener {
        void onFinished();
    }

    public void bind(Context context, Button button) {
        this.context = context;
        this.button = button;
        this.originalText = button.getText().toString();
        this.originalBackground = button.getBackground();
        // By default the original background is used while disabled. setDisabledBackground must
        // therefore come after bind, since bind overwrites the value.
        this.disabledBackground = originalBackground;

        this.originalTextColor = button.getCurrentTextColor();
    }

    public void setDisabledBackground(Drawable disabledBackground) {
        this.disabledBackground = disabledBackground;
    }

    @Override
    public void onTick(long l) {
        if (button != null) {
            button.setClickable(false);
            button.setBackgroundDrawable(disabledBackground);
            // Seconds are truncated: 59400 ms shows 59.
            button.setText(String.format("重新获取(%s)", (l / 1000)));
        }
    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setText(originalText);
            // Restores the color captured at bind time, even though ticks never change it.
            button.setTextColor(originalTextColor);
            button.setBackgroundDrawable(originalBackground);
            button.setClickable(true);
        }

        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }
}
