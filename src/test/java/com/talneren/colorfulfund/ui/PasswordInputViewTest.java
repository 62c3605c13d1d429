/*
 * Feeds key events to a PasswordInputView built in code and records what its listener reports:
 * each digit typed up to six, the finished six-digit value once, and the emptied value after
 * clearPassword.
 */
package com.talneren.colorfulfund.ui;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordInputViewTest {

    @Test
    public void reportsEachDigitAndTheSixDigitsOnceTheyAreIn() {
        // No attribute set is given, so the view runs with its defaults.
        PasswordInputView view = new PasswordInputView(RuntimeEnvironment.getApplication(), null);
        List<String> changes = new ArrayList<>(), finished = new ArrayList<>();
        view.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                changes.add(psw);
            }

            @Override
            public void onInputFinish(String psw) {
                finished.add(psw);
            }
        });
        for (int digit : new int[]{1, 2, 3, 4, 5, 6, 7}) {
            // KEYCODE_1 to KEYCODE_9 follow KEYCODE_0 in order, so adding the digit gives its key;
            // each key gets a down event and an up event.
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit));
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + digit));
        }
        // The seventh digit does not fit and is not reported.
        assertEquals(Arrays.asList("1", "12", "123", "1234", "12345", "123456"), changes);
        assertEquals(Arrays.asList("123456"), finished);

        view.clearPassword();
        // Clearing reports an empty string through onTextChanged but does not fire onInputFinish
        // again.
        assertEquals("", changes.get(changes.size() - 1));
        assertEquals(1, finished.size());
    }
}
