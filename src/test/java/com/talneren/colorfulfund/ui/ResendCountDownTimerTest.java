/*
 * Binds a ResendCountDownTimer to a button and advances the main looper's clock. While counting,
 * the button shows a countdown and cannot be clicked. After the minute, it gets back its original
 * text, becomes clickable and fires the finish listener.
 */
package com.talneren.colorfulfund.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResendCountDownTimerTest {

    @Test
    public void locksTheButtonForSixtySecondsThenRestoresIt() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        boolean[] finished = {false};
        ResendCountDownTimer timer = new ResendCountDownTimer();
        // bind comes before start, so the timer has its button when counting begins.
        timer.bind(RuntimeEnvironment.getApplication(), button);
        timer.setOnFinishListener(() -> finished[0] = true);
        timer.start();

        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(button.getText().toString().startsWith("重新获取("));
        assertFalse(button.isClickable());

        // Together with the first step, this moves the clock 62.5 seconds, past the 60-second
        // lock.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(61).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
        assertTrue(finished[0]);
    }
}
