/*
 * Wraps a single-line EditText with no background in a RelativeLayout and exposes some of its
 * setters and its text. A TextWatcher on the inner field relays each of its three callbacks to
 * every registered TextChangeListener, passing this wrapper as the view argument, so a listener
 * can tell which wrapper changed.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an inner EditText that subclasses may place next to other views; its text changes are
 * passed on, with this view, to every TextChangeListener.
 */
public class ZREditText extends RelativeLayout {
    protected Context context;
    /**
     * Protected, so subclasses and ZRItemTextInput in the same package can reach the inner field
     * directly.
     */
    protected EditText innerEditText;
    /**
     * Listeners are only added in this class. Duplicates are kept, so a listener added twice hears
     * each change twice.
     */
    private final List<TextChangeListener> listeners = new ArrayList<>();

    public interface TextChangeListener {
        void beforeTextChanged(View view, CharSequence s, int start, int count, int after);

        void onTextChanged(View view, CharSequence s, int start, int before, int count);

        void afterTextChanged(View view, Editable s);
    }

    public ZREditText(Context context) {
        // Both shorter constructors chain to the three-argument one, so the inner field and its
        // watcher are built exactly once.
        this(context, null);
    }

    public ZREditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZREditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        innerEditText = new EditText(context);
        innerEditText.setSingleLine();
        innerEditText.setBackgroundDrawable(null);
        innerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Iterating over a copy lets a listener register another listener during the
                // callback without a ConcurrentModificationException. The new listener only hears
                // later changes.
                for (TextChangeListener l : new ArrayList<>(listeners)) l.beforeTextChanged(ZREditText.this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (TextChangeListener l : new ArrayList<>(listeners)) l.onTextChanged(ZREditText.this, s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (TextChangeListener l : new ArrayList<>(listeners)) l.afterTextChanged(ZREditText.this, s);
            }
        });
        // Full width and its own height; subclasses can add siblings and place it with
        // RelativeLayout rules.
        addView(innerEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTextChangeListener(TextChangeListener listener) {
        listeners.add(listener);
    }

    public void setInputType(int type) {
        innerEditText.setInputType(type);
    }

    public void setFilters(InputFilter[] filters) {
        innerEditText.setFilters(filters);
    }

    public void setText(CharSequence text) {
        innerEditText.setText(text);
    }

    public void setSelection(int index) {
        innerEditText.setSelection(index);
    }

    public void setHint(CharSequence hint) {
        innerEditText.setHint(hint);
    }

    /**
     * Copies the text out as a String, dropping any spans.
     */
    public String getContent() {
        return innerEditText.getText().toString();
    }
}
