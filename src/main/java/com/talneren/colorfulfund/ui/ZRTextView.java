package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view, used in layouts and built in code.
 */
public class ZRTextView extends AppCompatTextView {
    public ZRTextView(Context context) {
        super(context);
    }

    public ZRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
