/*
 * Lays out one horizontal row in code: the label only when it is non-empty, the edit field
 * stretched to fill the remaining width, then the delete icon. A text listener on the field
 * recomputes the icon's visibility from delEnable and the text length after every change, so
 * typing, setValue and the delete click all keep it in step.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;

/**
 * One input row: an optional label, the edit field and a delete button that clears the field while
 * it holds text and deleting is enabled.
 */
public class ZRItemTextInput extends LinearLayout {
    protected ZREditText editText;
    private final ImageView delButton;
    private boolean delEnable = true;

    public ZRItemTextInput(Context context) {
        this(context, null, null, null, null);
    }

    public ZRItemTextInput(Context context, AttributeSet attrs) {
        this(context, attrs, null, null, null);
    }

    public ZRItemTextInput(Context context, AttributeSet attrs, String label, String hint, String content) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            addView(labelView);
        }
        // createEditText runs inside the constructor, so a subclass override runs before that
        // subclass's own fields are initialised and must not depend on them.
        editText = createEditText(context);
        // Width 0 with weight 1 gives the field all the width left over after the label and the
        // icon.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        delButton = new ImageView(context);
        delButton.setImageResource(R.drawable.ic_input_delete);
        // Hidden at first; it appears only once the text listener below sees text.
        delButton.setVisibility(GONE);
        delButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setValue, so the text listener fires and hides the button
                // again.
                setValue("");
            }
        });
        addView(delButton);
        // Registered before the initial content is set, so a non-null content argument already
        // shows the delete button.
        editText.addTextChangeListener(new ZREditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(View view, CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(View view, CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(View view, Editable s) {
                updateDelButton();
            }
        });
        if (hint != null) {
            setHint(hint);
        }
        if (content != null) {
            setValue(content);
        }
    }

    protected ZREditText createEditText(Context context) {
        return new ZREditText(context);
    }

    private void updateDelButton() {
        // For example, with delEnable true and text "12" the button shows; empty text or delEnable
        // false hides it.
        delButton.setVisibility(delEnable && editText.getContent().length() > 0 ? VISIBLE : GONE);
    }

    public void setDelEnable(boolean enable) {
        delEnable = enable;
        updateDelButton();
    }

    public void setTextChangeListener(ZREditText.TextChangeListener listener) {
        // This adds rather than replaces. Earlier listeners, including the internal one that
        // drives the delete button, keep receiving changes.
        editText.addTextChangeListener(listener);
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        // Routed to the inner EditText, since that is the view that receives key input.
        editText.innerEditText.setOnKeyListener(listener);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setValue(String value) {
        editText.setText(value);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public String getValue() {
        return editText.getContent();
    }
}
