package com.talneren.colorfulfund;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users would, under Robolectric (not part of the normal test run):
 * mvn test -Dtest=AppStart [-Dstart.activity=CLASS] [-Dstart.extras="key=value;key=value"] [-Dstart.ms=20000]
 * The backend stand-in runs on this machine; the texts of the screen reached are printed and a PNG of it
 * is saved under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Backend.start();
        String name = System.getProperty("start.activity", "com.talneren.colorfulfund.activity.ZRActivityWelcome");
        Intent intent = new Intent();
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        AppHarness app = new AppHarness();
        app.launch((Class<? extends Activity>) Class.forName(name), intent);
        Activity reached = app.run(Long.getLong("start.ms", 20000L));
        System.out.println("Screens opened: " + app.screens.size());
        System.out.println("Reached: " + reached.getClass().getName());
        for (String text : AppHarness.visibleTexts(reached.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start/" + reached.getClass().getSimpleName() + ".png");
        AppHarness.screenshot(reached, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
