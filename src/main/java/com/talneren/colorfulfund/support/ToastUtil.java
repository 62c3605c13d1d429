/*
 * Factory helpers for short and long toasts. The plain variants only create the toast and leave
 * show() to the caller. The icon variants inflate view_toast, fill its image and text, centre it
 * vertically and show it before returning it.
 */
package com.talneren.colorfulfund.support;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talneren.colorfulfund.R;

public class ToastUtil {

    public static Toast makeToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * text is a string resource id, not a literal.
     */
    public static Toast makeToastById(Context context, int text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeLongToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }

    /**
     * The inflated view replaces the toast's default view, so the text must also be set on
     * text_view to appear.
     */
    public static Toast makeIconToast(Context context, String text, int iconId) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Inflated with no parent, since the toast takes ownership of the view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setImageResource(iconId);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText(text);

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // Already shown here, so callers must not call show() on the result again expecting a
        // second toast.
        toast.show();

        return toast;
    }

    /**
     * Same steps as makeIconToast, with LENGTH_LONG.
     */
    public static Toast makeLongIconToast(Context context, String text, int iconId) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);

        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setImageResource(iconId);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText(text);

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();

        return toast;
    }
}
