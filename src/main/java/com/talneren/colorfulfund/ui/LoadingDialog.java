/*
 * Builds a title-less dialog in code around a vertical box that holds either a spinner or an icon
 * above a white message line. Cancel behaviour comes straight from the two flags.
 */
package com.talneren.colorfulfund.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talneren.colorfulfund.R;

/**
 * Small centred box with a message: a spinner above it when iconRes is 0, otherwise that icon.
 */
public class LoadingDialog extends Dialog {

    public interface DialogCallback {
        void onConfirm();
    }

    public LoadingDialog(Context context, CharSequence msg, int iconRes, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context);
        // Window features must be requested before setContentView, so this has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the box's own drawable visible, without the
        // dialog's default frame around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundResource(R.drawable.bg_loading_dialog);
        // 16 dp converted to pixels. For example, at density 2.0 the box padding is 32 px, and the
        // message gets half of that, 16 px, above it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        View top;
        if (iconRes == 0) {
            top = new ProgressBar(context);
        } else {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            top = icon;
        }
        box.addView(top);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(0, pad / 2, 0, 0);
        text.setText(msg);
        // A null or empty message hides the text view entirely, so the box shrinks to just the
        // spinner or the icon.
        text.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
        box.addView(text);
        setContentView(box);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
