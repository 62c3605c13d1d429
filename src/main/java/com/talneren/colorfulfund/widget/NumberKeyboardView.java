/*
 * Shows a KeyboardView with the number key layout and no key-press preview, acting as its own
 * action listener. onKey turns each key code into a call on the OnKeyboardListener: the delete
 * code becomes onDelete and any positive code becomes onInput with that code as one character.
 */
package com.talneren.colorfulfund.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.talneren.colorfulfund.R;

/**
 * On-screen number pad (res/xml/keyboard_number unless setKeyboard picks another key layout). A key
 * press reaches the listener as its text, the delete key as onDelete.
 */
public class NumberKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    private OnKeyboardListener listener;

    public interface OnKeyboardListener {
        void onInput(String text);

        void onDelete();
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyboard(R.xml.keyboard_number);
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    public void setKeyboard(int xmlLayoutResId) {
        // Builds the Keyboard from the XML layout resource and hands it to the base setKeyboard.
        setKeyboard(new Keyboard(getContext(), xmlLayoutResId));
    }

    public void setIOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Key presses are dropped while no listener is set.
        if (listener == null) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            listener.onDelete();
        } else if (primaryCode > 0) {
            listener.onInput(String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
