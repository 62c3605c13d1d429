/*
 * Drives the account screens through AppHarness against the local FundServer and checks what each
 * flow leaves behind: the login screen's result code, the saved preferences, the profile in
 * ZRDataEngine and the login-status broadcast. Most tests first reach the login screen from the
 * mine tab while signed out, then type into fields and click buttons. Each click runs the app for
 * a fixed number of milliseconds so the server's reply arrives before the assertions. The last
 * test opens the login screen from an event on RxBus, not from a click.
 */
package com.talneren.colorfulfund.activity;

import static com.talneren.colorfulfund.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.stub.FundServer;
import com.talneren.colorfulfund.support.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A3 from the app's start against the backend stand-in: log in, register, reset the login password, log out, forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new harness per test instance; tearDown closes what it opened, so no screen carries over
     * into the next test.
     */
    private final AppHarness app = new AppHarness();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** The mine tab's rows need a login: they open the login screen for request 272. */
    private ZRActivityLogin openLogin() throws Exception {
        // Passing null signs nobody in, and 3 lands on the mine tab, so the collection row opens
        // the login screen and the cast holds.
        return (ZRActivityLogin) app.click(app.start(null, 3), R.id.rl_collection, 500);
    }

    /**
     * Only the newest toast is read, so each check must follow the click that is meant to raise
     * it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logIn() throws Exception {
        ZRActivityLogin login = openLogin();
        type(login, R.id.item_mobile, "13800000001");
        type(login, R.id.edt_password, "abc999");
        // A wrong password gets a toast and leaves the screen open; the right one follows in the
        // same screen.
        app.click(login, R.id.btn_login, 2000);
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());

        type(login, R.id.edt_password, "abc123");
        app.click(login, R.id.btn_login, 2000);
        // A successful login finishes with RESULT_OK and saves the session id, the auto-login flag
        // and the typed phone and password.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(PreferenceUtil.getString(ctx, "sid").isEmpty());
        assertTrue(PreferenceUtil.getBoolean3(ctx, "autologin"));
        assertEquals("13800000001", PreferenceUtil.getString(ctx, "phone"));
        assertEquals("abc123", PreferenceUtil.getString(ctx, "password"));
    }

    @Test
    public void registerAndLogIn() throws Exception {
        ZRActivityLogin login = openLogin();
        // The register screen is opened from the first child of the toolbar's right-hand
        // container.
        Activity register = app.click(((ViewGroup) login.findViewById(R.id.rl_toolbar_right)).getChildAt(0), 500);
        type(register, R.id.item_mobile, "13800000009");
        app.click(register, R.id.btn_send_verifycode, 2000);
        String code = FundServer.smsCode("13800000009");
        // Builds a wrong code of the same length by dropping the first digit and appending '2' if
        // it was '1', else '1'. For example, "123456" becomes "234562". It can never equal the
        // real code, because that would need every digit to match the appended one, and the
        // appended digit always differs from the first.
        type(register, R.id.edt_vcode, code.substring(1) + (code.charAt(0) == '1' ? '2' : '1'));
        type(register, R.id.edt_password, "abc123");
        app.click(register, R.id.btn_register, 2000);
        assertEquals("验证码错误", toast());

        type(register, R.id.edt_vcode, code);
        app.click(register, R.id.btn_register, 3000);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The register result is delivered to the login screen by hand, and it must finish on
        // RESULT_OK.
        shadowOf(login).receiveResult(new Intent(login, ZRActivityRegister.class), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals("13800000009", ZRDataEngine.getInstance().getPersonalInfo().phone.get());
        assertEquals("13800000009", PreferenceUtil.getString(ctx, "phone"));
    }

    @Test
    public void resetLoginPassword() throws Exception {
        ZRActivityLogin login = openLogin();
        Activity reset = app.click(login, R.id.tv_forget_password, 500);
        // Ten digits are rejected with the app's own string resource, which is why a 200 ms run is
        // enough here.
        type(reset, R.id.id_edt_mobile, "1380000000");
        app.click(reset, R.id.tv_send_verifycode, 200);
        assertEquals(ctx.getString(R.string.toast_mobile_error), toast());

        type(reset, R.id.id_edt_mobile, "13800000002");
        app.click(reset, R.id.tv_send_verifycode, 2000);
        assertEquals("验证码已发送", toast());
        type(reset, R.id.id_edt_vcode, FundServer.smsCode("13800000002"));
        // Five characters are refused by the server's length rule; seven pass.
        type(reset, R.id.id_edt_password, "abc12");
        app.click(reset, R.id.btn_complete, 3000);
        assertEquals("密码至少为6位", toast());
        type(reset, R.id.id_edt_password, "abc1234");
        app.click(reset, R.id.btn_complete, 2000);
        assertTrue(reset.isFinishing());

        // The login screen still sits under the finished reset screen, and the new password logs
        // in.
        type(login, R.id.item_mobile, "13800000002");
        type(login, R.id.edt_password, "abc1234");
        app.click(login, R.id.btn_login, 2000);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logOut() throws Exception {
        // Signed in as the seeded user; the head icon on the mine tab opens the settings screen.
        Activity setting = app.click(app.start("13800000001", 3), R.id.ll_headicon_container, 1000);
        app.click(setting, R.id.rl_logout, 200);
        // Accepts the logout confirmation dialog.
        app.confirm(2000);

        assertTrue(setting.isFinishing());
        assertNull(ZRDataEngine.getInstance().getPersonalInfo());
        assertFalse(PreferenceUtil.getBoolean3(ctx, "autologin"));
        assertEquals("", PreferenceUtil.getString(ctx, "sid"));
        assertEquals("", PreferenceUtil.getString(ctx, "password"));
        // Keeps the last login-status broadcast. If none was sent, the null makes the test fail,
        // and the default of true means a missing extra also fails.
        Intent sent = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (LoginStatus.loginSuccessAction.equals(i.getAction())) sent = i;
        }
        assertFalse(sent.getBooleanExtra("kLoginStatus", true));
    }

    @Test
    public void failedSessionRefreshOpensLogin() throws Exception {
        app.start(null, -1);
        // Tag 2 with TRUE is taken here as a failed session refresh, which must bring up the login
        // screen within half a second.
        RxBus.getInstance().postTagged(2, Boolean.TRUE);
        assertTrue(app.run(500) instanceof ZRActivityLogin);
    }
}
