/*
 * Intercepts the context-menu paste while an OnClipboardListener is set, reading the clipboard's
 * first item as text and handing it to the listener instead of inserting it. Every other menu
 * item, and paste with no listener, takes the normal path.
 */
package com.talneren.colorfulfund.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText whose paste from the context menu goes to the OnClipboardListener, with the clipboard
 * text, instead of into the field.
 */
public class TextContextMenuEditText extends AppCompatEditText {
    private OnClipboardListener clipboardListener;

    public interface OnClipboardListener {
        void onPaste(Object text);
    }

    public TextContextMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIOnClipboardListener(OnClipboardListener listener) {
        this.clipboardListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && clipboardListener != null) {
            ClipData clip = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Only the first clip item is used, coerced to text and passed as a String.
                clipboardListener.onPaste(clip.getItemAt(0).coerceToText(getContext()).toString());
            }
            // Returns true even when the clipboard is empty, so the field never pastes by itself
            // while a listener is set.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
