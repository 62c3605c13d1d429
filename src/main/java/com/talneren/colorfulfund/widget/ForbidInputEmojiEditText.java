/*
 * Installs one input filter that removes surrogate and other-symbol characters from each inserted
 * text before it reaches the field.
 */
package com.talneren.colorfulfund.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * EditText that drops emoji (surrogate pairs and other symbols) from whatever is typed or pasted.
 */
public class ForbidInputEmojiEditText extends AppCompatEditText {

    public ForbidInputEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Stays null while every character passes, and returning null tells the framework
                // to keep the source unchanged.
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL;
                    if (emoji && kept == null) {
                        // At the first rejected character, everything before it is copied and
                        // later kept characters are appended; a, b, a surrogate pair, then c
                        // yields abc.
                        kept = new StringBuilder(source.subSequence(start, i));
                    } else if (!emoji && kept != null) {
                        kept.append(c);
                    }
                }
                return kept;
            }
        }});
    }
}
