/*
 * Drives the API test screen under Robolectric: the tests start the app as a given user, launch
 * TestNetApiActivity, tap its buttons and read the outcome from the latest toast, a newly opened
 * screen or a shown dialog. Toasts compared through answer carry a result code, then a space, then
 * the message.
 */
package com.talneren.colorfulfund.activity;

import static com.talneren.colorfulfund.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.cardmanager.ZRActivityCardManage;
import com.talneren.colorfulfund.data.ZRDataEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A2.7 the API test screen, opened by its intent: each button's call, its answer as a toast, the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class TestNetApiTest {
    /**
     * A fresh harness per test instance; tearDown asks it to close its screens after each test so
     * they do not carry over.
     */
    private final AppHarness app = new AppHarness();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /**
     * A null phone leaves the app logged out, which loginQueryAndTradePasswordCalls relies on for
     * its first answer.
     */
    private Activity screen(String phone) throws Exception {
        app.start(phone, -1);
        return app.launch(TestNetApiActivity.class, new Intent());
    }

    /**
     * The click is given 1000 ms to answer; a button that shows no toast would return the previous
     * toast's text.
     */
    private String answer(Activity a, int button) {
        app.click(a, button, 1000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginQueryAndTradePasswordCalls() throws Exception {
        Activity a = screen(null);
        // Queried before login the user-info call answers 1002; after btn_login the same call
        // answers 1000 and the data engine holds the logged-in phone.
        assertEquals("1002 请先登录", answer(a, R.id.btn_user_po_info4C));
        assertEquals("1000 登录成功", answer(a, R.id.btn_login));
        assertEquals("13800000001", ZRDataEngine.getInstance().getPersonalInfo().phone.get());
        assertEquals("1000 成功", answer(a, R.id.btn_user_po_info4C));
        // The account already has a trade password, so setting one is refused with 1001; the
        // change step answers 1005 for the verification code.
        assertEquals("1001 交易密码已设置", answer(a, R.id.btn_setTransPwd));
        assertEquals("1000 验证码已发送", answer(a, R.id.btn_PrepareChangeTransPwd));
        assertEquals("1005 验证码错误", answer(a, R.id.btn_ChangeTransPwd));
    }

    @Test
    public void opensNamedScreensAndGrowthDialog() throws Exception {
        Activity a = screen("13800000001");
        assertTrue(app.click(a, R.id.btn_user_bank_cards4C, 1500) instanceof ZRActivityCardManage);
        Activity album = app.click(a, R.id.btn_CreateShareAlbum, 1500);
        assertTrue(album instanceof ZRActivityShareAlbum);
        // The album screen receives the page address to share as its shareUrl extra.
        assertTrue(album.getIntent().getStringExtra("shareUrl").contains("/page/album-"));

        app.click(a, R.id.btn_record_growth, 200);
        Dialog growth = ShadowDialog.getLatestDialog();
        // Opening the save-money section shows a zero amount for this account.
        app.click(growth.findViewById(R.id.ll_show_save_money), 1000);
        assertEquals("0.00", text(growth.getWindow().getDecorView(), R.id.tv_money));
        ((EditText) growth.findViewById(R.id.edt_description)).setText("第一次存钱");
        app.click(growth.findViewById(R.id.btn_complete), 200);
        // Completing echoes the typed description as a toast and dismisses the dialog.
        assertEquals("第一次存钱", ShadowToast.getTextOfLatestToast());
        assertFalse(growth.isShowing());
    }
}
