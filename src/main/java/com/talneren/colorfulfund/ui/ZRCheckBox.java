/*
 * Adapts the platform OnCheckedChangeListener to a listener that also receives the checkbox
 * itself, so one listener can tell several boxes apart.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * CheckBox that reports each change of its checked state, with itself, to a CheckChangeListener.
 */
public class ZRCheckBox extends AppCompatCheckBox {

    public interface CheckChangeListener {
        void onCheckChanged(ZRCheckBox checkBox, boolean checked);
    }

    public ZRCheckBox(Context context) {
        super(context);
    }

    public ZRCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckChangedListener(final CheckChangeListener listener) {
        // A null listener clears the platform listener instead of wrapping null. Each call
        // replaces any earlier listener, because CompoundButton keeps only one.
        setOnCheckedChangeListener(listener == null ? null : new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckChanged(ZRCheckBox.this, isChecked);
            }
        });
    }
}
