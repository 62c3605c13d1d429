package com.talneren.colorfulfund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.Backend;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fund.ZRActivityFortuneMgr;
import com.talneren.colorfulfund.data.ZRDownloadAppInfo;
import com.talneren.colorfulfund.service.ZRDownloadService;
import com.talneren.colorfulfund.support.ApiConfig;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.PreferenceUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1.3 (download), A1.6-A1.9, A7.3: from the welcome screen to the main screen and its tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final AppHarness app = new AppHarness();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void newVersionShowsGuideAndSkipEntersHomeTab() throws Exception {
        Backend.start();
        Activity welcome = app.launch(ZRActivityWelcome.class, new Intent());
        app.run(5000);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.pager).getVisibility());
        welcome.findViewById(R.id.tv_skip).performClick();
        ZRActivityMain main = (ZRActivityMain) app.run(1000);
        assertTrue(ZRActivityMain.isRunning);
        assertEquals(AppInfo.getVersionCode(), PreferenceUtil.getString2(ctx, "current_version", "", false));
        assertTrue(main.tabWidget.getChildAt(0).isSelected());
        main.tabWidget.getChildAt(3).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab3_0").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0_0").isHidden());
    }

    @Test
    public void pushExtrasOpenFortuneManagerTabAndChat() throws Exception {
        Backend.start();
        PreferenceUtil.putString(ctx, "current_version", AppInfo.getVersionCode(), false);
        Intent intent = new Intent().putExtra("fragmentId", 1).putExtra("Jump2WhichPage", "Jump2FortuneMgrPage");
        app.launch(ZRActivityWelcome.class, intent);
        Activity top = app.run(5000);
        assertTrue(top instanceof ZRActivityFortuneMgr);
        ZRActivityMain main = (ZRActivityMain) app.screens.get(1).get();
        assertTrue(main.tabWidget.getChildAt(1).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1_0").isVisible());
    }

    @Test
    public void downloadServiceSavesTheUpdateAndDropsAFailedOne() throws Exception {
        Backend.start();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ColorfulFund.apk");
        download(ApiConfig.apiListParam);
        assertTrue(file.length() > 0);
        download(System.getProperty("colorfulfund.api") + "/files/missing.apk");
        assertFalse(file.exists());
    }

    private static void download(String url) {
        ZRDownloadAppInfo info = new ZRDownloadAppInfo();
        info.setName("ColorfulFund");
        info.setDownloadUrl(url);
        Robolectric.buildIntentService(ZRDownloadService.class, new Intent().putExtra("info", info)).create().handleIntent();
    }
}
