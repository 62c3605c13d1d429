/*
 * Runs the welcome screen against the local FundServer and follows it to the main screen, its
 * tabs, the fortune-manager page, the session refresh and the update download. The guide pages or
 * the splash ad are chosen by the saved "current_version". Push extras and notification broadcasts
 * decide which page opens after the main screen. The app's timed Rx work runs on a TestScheduler
 * installed once for the class, so a test moves time forward with advanceTimeBy. Screens are
 * driven through AppHarness and its list of activity controllers.
 */
package com.talneren.colorfulfund.activity;

import static com.talneren.colorfulfund.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.Backend;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fund.ZRActivityFortuneMgr;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.ZRDownloadAppInfo;
import com.talneren.colorfulfund.service.ZRDownloadService;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.PreferenceUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/** A1.3 (download), A1.6-A1.9, A2.3, A7.3: from the welcome screen to the main screen and its tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /** The app's timed Rx work (the session refresh every refreshduration minutes) runs on this clock. */
    private static final TestScheduler CLOCK = new TestScheduler();

    static {
        // The computation scheduler is replaced before the app creates any timer.
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getComputationScheduler() {
                return CLOCK;
            }
        });
        // Resetting makes Schedulers pick up the hook now; the hook and CLOCK stay in place for
        // every test in this class.
        Schedulers.reset();
    }

    private final AppHarness app = new AppHarness();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.closeAll();
    }

    private Activity welcome(Intent intent) throws Exception {
        Backend.start();
        // Saving the current version code makes the welcome screen show the splash ad rather than
        // the guide pages.
        PreferenceUtil.putString(ctx, "current_version", AppInfo.getVersionCode(), false);
        Activity welcome = app.launch(ZRActivityWelcome.class, intent);
        app.run(1000);
        return welcome;
    }

    @Test
    public void newVersionShowsGuideAndSkipEntersHomeTab() throws Exception {
        Backend.start();
        Activity welcome = app.launch(ZRActivityWelcome.class, new Intent());
        // Without a saved version the guide pager is shown, and skipping it saves the version
        // code.
        app.run(5000);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.pager).getVisibility());
        ZRActivityMain main = (ZRActivityMain) app.click(welcome, R.id.tv_skip, 1000);
        assertTrue(ZRActivityMain.isRunning);
        assertEquals(AppInfo.getVersionCode(), PreferenceUtil.getString2(ctx, "current_version", "", false));
        assertTrue(main.tabWidget.getChildAt(0).isSelected());
        AppHarness.tap(main.tabWidget.getChildAt(3));
        // Fragments are tagged by tab index; tapping tab 3 shows its fragment and hides the home
        // tab's.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab3_0").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0_0").isHidden());
    }

    @Test
    public void splashAdCountsDownToMainOrIsSkipped() throws Exception {
        Activity welcome = welcome(new Intent());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.guideImage).getVisibility());
        assertNotNull(((ImageView) welcome.findViewById(R.id.guideImage)).getDrawable());
        assertEquals(View.GONE, welcome.findViewById(R.id.pager).getVisibility());
        // After one second of the countdown, the skip label shows 2 to 4 remaining seconds.
        assertTrue(text(welcome, R.id.tv_skip).matches("跳过[234]s"));
        assertFalse(ZRActivityMain.isRunning);
        // Left alone, the countdown opens the main screen within 3.5 more seconds.
        assertTrue(app.run(3500) instanceof ZRActivityMain);

        welcome = welcome(new Intent());
        assertTrue(app.click(welcome, R.id.tv_skip, 200) instanceof ZRActivityMain);
        assertTrue(welcome.isFinishing());
        app.run(4000);
        // The tap and the countdown that still runs after it must not open a second main screen,
        // so the two starts leave exactly two.
        assertEquals("one main screen per start", 2, app.screens.stream().filter(c -> c.get() instanceof ZRActivityMain).count());
    }

    @Test
    public void pushExtrasOpenFortuneManagerTabAndChat() throws Exception {
        // fragmentId 1 selects tab 1, and the Jump2WhichPage value opens the fortune-manager page
        // on top of it.
        welcome(new Intent().putExtra("fragmentId", 1).putExtra("Jump2WhichPage", "Jump2FortuneMgrPage"));
        assertTrue(app.run(4000) instanceof ZRActivityFortuneMgr);
        // Index 0 is the welcome screen and index 1 the main screen it opened.
        ZRActivityMain main = (ZRActivityMain) app.screens.get(1).get();
        assertTrue(main.tabWidget.getChildAt(1).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1_0").isVisible());
    }

    private Activity openNotification(String entrance, long ms) {
        // Sends the push library's notification-opened broadcast with a JSON extra naming the
        // entrance key.
        ctx.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(ctx.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"entrance\":\"" + entrance + "\"}"));
        return app.run(ms);
    }

    @Test
    public void notificationEntranceOpensChatOrMainPage() throws Exception {
        app.start(null, -1);
        ZRApiInit api = ZRApiInit.getInstance();
        assertTrue(openNotification(api.getFornueMgrPageMd5Key(), 500) instanceof ZRActivityFortuneMgr);
        assertTrue(openNotification(api.getMainPageMd5Key(), 500) instanceof ZRActivityMain);

        app.closeAll();
        // With no screen open, the notification starts from the welcome screen, so the last three
        // screens are welcome, main and fortune manager.
        assertTrue(openNotification(api.getFornueMgrPageMd5Key(), 6000) instanceof ZRActivityFortuneMgr);
        assertTrue(app.screens.get(app.screens.size() - 3).get() instanceof ZRActivityWelcome);
    }

    private String sid() {
        return PreferenceUtil.getString(ctx, "sid");
    }

    @Test
    public void sessionRefreshesOnTimerAndInForegroundAndLogsInAgainWhenExpired() throws Exception {
        app.start("13800000001", -1);
        long minutes = ZRApiInit.getInstance().getSessionIntervalTime();
        String sid = sid();
        // One refresh interval on CLOCK triggers a refresh, which must save a new session id.
        CLOCK.advanceTimeBy(minutes, TimeUnit.MINUTES);
        app.run(500);
        assertNotEquals(sid, sid = sid());

        for (ActivityController<? extends Activity> c : app.screens) c.pause().stop();
        // All screens are stopped, then the main screen is brought back, which refreshes again on
        // return to the foreground.
        app.screens.get(1).restart().resume();
        app.run(500);
        assertNotEquals(sid, sid());

        PreferenceUtil.putString(ctx, "sid", "expired");
        // An expired session with no profile makes the timed refresh log in again with the saved
        // phone and password.
        ZRDataEngine.getInstance().setPersonalInfo(null);
        CLOCK.advanceTimeBy(minutes, TimeUnit.MINUTES);
        app.run(1000);
        assertEquals("13800000001", ZRDataEngine.getInstance().getPersonalInfo().phone.get());
        assertNotEquals("expired", sid());

        PreferenceUtil.putString(ctx, "sid", "expired");
        // A saved password the server rejects ends the timed refresh on the login screen.
        PreferenceUtil.putString(ctx, "password", "changed1");
        CLOCK.advanceTimeBy(minutes, TimeUnit.MINUTES);
        assertTrue(app.run(1000) instanceof ZRActivityLogin);
    }

    @Test
    public void downloadServiceSavesTheUpdateAndDropsAFailedOne() throws Exception {
        Backend.start();
        // The service saves the download under this name in the app's external downloads folder.
        File file = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ColorfulFund.apk");
        download(System.getProperty("colorfulfund.api") + "/files/ColorfulFund-2.0.apk");
        assertTrue(file.length() > 0);
        // A finished download starts the package installer on the saved file.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/ColorfulFund.apk"));
        download(System.getProperty("colorfulfund.api") + "/files/missing.apk");
        // A download whose URL does not exist on the server leaves no file behind.
        assertFalse(file.exists());
    }

    private static void download(String url) {
        ZRDownloadAppInfo info = new ZRDownloadAppInfo();
        info.setName("ColorfulFund");
        info.setDownloadUrl(url);
        // handleIntent runs the service's work on the test thread, so the file is settled once
        // this returns.
        Robolectric.buildIntentService(ZRDownloadService.class, new Intent().putExtra("info", info)).create().handleIntent();
    }
}
