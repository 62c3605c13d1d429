/*
 * Drives the mine tab and the screens it leads to, starting the app from scratch in each test,
 * either with a phone number or with null. A test moves on by clicking and waiting, and it treats
 * the Activity that each click returns as the screen now shown. Results between screens are handed
 * over with receiveResult. The bridge helper calls web handlers and then lets the main looper run.
 * The nickname test changes the user on the backend, so it sets the nickname back to 小彩 in a
 * finally block, because other tests here expect that nickname.
 */
package com.talneren.colorfulfund.activity.mine;

import static com.talneren.colorfulfund.AppHarness.text;
import static com.talneren.colorfulfund.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.PreferenceUtil;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A15 from the app's start against the backend stand-in: mine tab, nickname, about, feedback, help. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * JUnit builds a new MineTest for every test method, so each test gets its own harness, and
     * tearDown closes it with closeAll.
     */
    private final AppHarness app = new AppHarness();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /**
     * The done control is the first child of the toolbar's right-hand slot. Tests read its enabled
     * state to learn which input the screen accepts.
     */
    private static View done(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.rl_toolbar_right)).getChildAt(0);
    }

    @Test
    public void loggedOutTab() throws Exception {
        ZRActivityMain main = app.start(null, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_not_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_nickname).getVisibility());
        // When logged out, the total-amount text is empty.
        assertEquals("", text(main, R.id.tv_total_amount));
        // When logged out, rl_my_baby leads to the login screen, while rl_about_us opens its own
        // screen directly.
        assertTrue(app.click(main, R.id.rl_my_baby, 500) instanceof ZRActivityLogin);
        assertTrue(app.click(main, R.id.rl_about_us, 500) instanceof ZRActivityAboutUs);
    }

    @Test
    public void loggedInTabShowsUserData() throws Exception {
        ZRActivityMain main = app.start("13800000001", 3);
        assertEquals(View.GONE, main.findViewById(R.id.tv_not_login).getVisibility());
        assertEquals("小彩", text(main, R.id.tv_nickname));
        assertEquals("平衡型", text(main, R.id.tv_risk_evaluation_type));
        // The user's risk level is also kept in preferences under riskLevel, as the string 2.
        assertEquals("2", PreferenceUtil.getString(ctx, "riskLevel"));
        String amount = text(main, R.id.tv_total_amount);
        // The amount must be grouped digits with two decimals, a space and 元, for example
        // 12,345.67 元. Commas, spaces and 元 are then stripped, so 12345.67 is what gets compared
        // with 5000. The first argument shows the actual text if the check fails.
        assertTrue(amount, amount.matches("[\\d,]+\\.\\d\\d 元"));
        assertTrue(new BigDecimal(amount.replaceAll("[, 元]", "")).compareTo(new BigDecimal("5000")) > 0);
        assertTrue(app.click(main, R.id.ll_headicon_container, 500) instanceof ZRActivitySetting);
    }

    @Test
    public void profileAvatarFromGallery() throws Exception {
        Activity setting = app.click(app.start("13800000001", 3), R.id.ll_headicon_container, 500);
        assertEquals("个人资料", text(setting, R.id.tv_toolbar_title));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.click(setting, R.id.ll_headicon_container, 200);
        // The dialog's gallery item is tapped. The shadow activity then receives an OK result for
        // an ACTION_PICK of images, pointing at a three-byte temp file.
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_photo));
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(setting).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // After three seconds, the avatar held in ZRDataEngine's personal info must start with
        // files/, which is the form the backend returns after the picked file is sent.
        app.run(3000);
        String avatar = ZRDataEngine.getInstance().getPersonalInfo().avatar.get();
        assertTrue(avatar, avatar.startsWith("files/"));
    }

    @Test
    public void changeNickname() throws Exception {
        ZRActivityMain main = app.start("13800000001", 3);
        Activity setting = app.click(main, R.id.ll_headicon_container, 500);
        Activity nick = app.click(setting, R.id.rl_nick_name, 500);
        // The nickname screen opens with the current nickname. Done stays disabled both while the
        // text is unchanged and when the text is only whitespace.
        assertEquals("小彩", text(nick, R.id.edt_nickname));
        assertFalse(done(nick).isEnabled());
        type(nick, R.id.edt_nickname, "   ");
        assertFalse(done(nick).isEnabled());
        try {
            type(nick, R.id.edt_nickname, "彩虹");
            assertTrue(done(nick).isEnabled());
            // Saving finishes the nickname screen with RESULT_OK. Robolectric does not route that
            // result back to the setting screen on its own, so the test delivers it by hand.
            app.click(done(nick), 2000);
            assertTrue(nick.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
            shadowOf(setting).receiveResult(new Intent(setting, ZRActivityUpdateNickname.class), Activity.RESULT_OK, null);
            assertEquals("彩虹", text(setting, R.id.tv_nickname));
            // The main screen goes through pause, stop, restart, start and resume, as when the
            // user returns to it. The test then waits for it to show the new nickname.
            for (ActivityController<? extends Activity> c : app.screens) {
                if (c.get() == main) c.pause().stop().restart().start().resume();
            }
            app.run(1500);
            assertEquals("彩虹", text(main, R.id.tv_nickname));
        } finally {
            // This runs synchronously even when an assertion above failed, so later tests in this
            // class still find the nickname 小彩.
            ApiService.getInstance().updateUserInfo("小彩", "").execute();
        }
    }

    @Test
    public void feedbackRules() throws Exception {
        Activity about = app.click(app.start(null, 3), R.id.rl_about_us, 500);
        Activity feedback = app.click(about, R.id.rl_user_feed_back, 500);
        assertEquals("用户反馈", text(feedback, R.id.tv_toolbar_title));
        type(feedback, R.id.et_content, "希望增加夜间模式");
        // Content is filled, but the phone has only ten digits, so done stays off.
        type(feedback, R.id.et_phone, "1380000000");
        assertFalse(done(feedback).isEnabled());
        // Eleven digits beginning with 12 are also refused.
        type(feedback, R.id.et_phone, "12000000001");
        assertFalse(done(feedback).isEnabled());
        // A valid phone with empty content still leaves done off. Only valid content together with
        // a valid phone enables it.
        type(feedback, R.id.et_content, "");
        type(feedback, R.id.et_phone, "13800000001");
        assertFalse(done(feedback).isEnabled());
        type(feedback, R.id.et_content, "希望增加夜间模式");
        assertTrue(done(feedback).isEnabled());
        app.click(done(feedback), 2000);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutScreen() throws Exception {
        File cached = new File(ctx.getCacheDir(), "cached.bin");
        // 3 << 19 is 1,572,864 bytes, which is 1.5 × 1,048,576. The about screen must therefore
        // report 1.50M. After clearing, it reports 0M with no decimals, and the file is gone.
        Files.write(cached.toPath(), new byte[3 << 19]);
        Activity about = app.click(app.start(null, 3), R.id.rl_about_us, 500);
        assertEquals("关于我们", text(about, R.id.tv_toolbar_title));
        assertEquals("1.50M", text(about, R.id.tv_cache_size));
        // The version row joins the app name and the version name with one space.
        assertEquals(ctx.getString(R.string.app_name) + " " + AppInfo.getVersionName(), text(about, R.id.tv_version));
        assertEquals("加入我们：" + ZRApiInit.getInstance().getJoinUs(), text(about, R.id.tv_author));
        app.click(about, R.id.rl_version_update, 200);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        app.click(about, R.id.rl_clear_cache, 200);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", text(about, R.id.tv_cache_size));
        assertFalse(cached.exists());
        app.click(about, R.id.rl_scoring, 200);
        assertEquals("请到应用宝中对我们评分，谢谢", ShadowToast.getTextOfLatestToast());
        Activity web = app.click(about, R.id.rl_join_us, 500);
        assertTrue(web instanceof ZRActivityWebView);
        // The join-us row opens the web screen with the join-us H5 address in its url extra.
        assertEquals(ZRApiInit.getInstance().getJoinUsH5(), web.getIntent().getStringExtra("url"));
    }

    @Test
    public void helpAndService() throws Exception {
        ZRActivityMain main = app.start("13800000001", 3);
        ZRActivityHelp help = (ZRActivityHelp) app.click(main, R.id.rl_help, 500);
        assertEquals("帮助中心", text(help, R.id.tv_toolbar_title));
        BridgeWebView web = help.findViewById(R.id.webview);
        assertEquals(ZRApiInit.getInstance().getHelpLink(), shadowOf(web).getLastLoadedUrl());
        // Each call plays a handler the page would invoke. jumpToQQ shows a toast when no QQ
        // client is installed. callPhone starts ACTION_DIAL with a tel: URI built from the data.
        // loadUrl loads the given address into the same web view.
        bridge(web, "jumpToQQ", "800000000");
        assertEquals("您尚未安装QQ客户端！", ShadowToast.getTextOfLatestToast());
        bridge(web, "callPhone", "4008000000");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());
        bridge(web, "loadUrl", ZRApiInit.getInstance().getServiceLink());
        assertEquals(ZRApiInit.getInstance().getServiceLink(), shadowOf(web).getLastLoadedUrl());
        help.finish();

        // The service row opens the same help activity with its own title and the service link.
        // The goBack handler finishes that screen.
        ZRActivityHelp service = (ZRActivityHelp) app.click(main, R.id.rl_service, 500);
        assertEquals("客服", text(service, R.id.tv_toolbar_title));
        web = service.findViewById(R.id.webview);
        assertEquals(ZRApiInit.getInstance().getServiceLink(), shadowOf(web).getLastLoadedUrl());
        bridge(web, "goBack", "");
        assertTrue(service.isFinishing());
    }

    /**
     * Calls the named bridge handler with the data, then idles the main looper, so that toasts and
     * started intents posted by the handler exist before the test checks them.
     */
    private static void bridge(BridgeWebView web, String name, String data) {
        web.callHandler(name, data, "");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
