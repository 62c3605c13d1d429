package com.talneren.colorfulfund.activity.mine;

import android.app.Activity;
import android.content.Intent;
import com.talneren.colorfulfund.*;
import com.talneren.colorfulfund.activity.*;
import com.talneren.colorfulfund.support.*;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpMineShotTest {
    @Test
    public void shots() throws Exception {
        AppHarness app = new AppHarness();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Backend.start();
        PreferenceUtil.putString(ctx, "current_version", AppInfo.getVersionCode(), false);
        PreferenceUtil.putBoolean(ctx, "autologin", true);
        PreferenceUtil.putString(ctx, "phone", "13800000001");
        PreferenceUtil.putString(ctx, "password", "abc123");
        app.launch(ZRActivityWelcome.class, new Intent());
        ZRActivityMain main = (ZRActivityMain) app.run(8000);
        main.switchFragment(3);
        app.run(1500);
        AppHarness.screenshot(main, new File("/tmp/shots/mine.png"));
        main.findViewById(R.id.rl_about_us).performClick();
        Activity about = app.run(500);
        AppHarness.screenshot(about, new File("/tmp/shots/about.png"));
        about.findViewById(R.id.rl_user_feed_back).performClick();
        Activity fb = app.run(500);
        ((android.widget.EditText) fb.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        ((android.widget.EditText) fb.findViewById(R.id.et_phone)).setText("13800000001");
        app.run(200);
        AppHarness.screenshot(fb, new File("/tmp/shots/feedback.png"));
        main.findViewById(R.id.ll_headicon_container).performClick();
        Activity setting = app.run(500);
        setting.findViewById(R.id.rl_nick_name).performClick();
        Activity nick = app.run(500);
        AppHarness.screenshot(nick, new File("/tmp/shots/nick.png"));
        main.findViewById(R.id.rl_help).performClick();
        AppHarness.screenshot(app.run(500), new File("/tmp/shots/help.png"));
    }
}
