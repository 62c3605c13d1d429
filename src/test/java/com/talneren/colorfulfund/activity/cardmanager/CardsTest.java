/*
 * Walks the bank-card flows as a user would: from the mine tab into the assets screen and card
 * manager, through adding a first card and setting its trade password, and through resetting the
 * trade password by SMS. The account ending 001 starts with one card and the one ending 002 with
 * none; SMS codes are read back from FundServer for the phone they were sent to.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import static com.talneren.colorfulfund.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.mine.ZRActivityModifyTradePassword;
import com.talneren.colorfulfund.data.model.fund.UserBankCard;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.stub.FundServer;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A11 from the app's start against the backend stand-in: card list, binding the first card, the trade password. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    private final AppHarness app = new AppHarness();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** Buttons ignore a second click within a second; Robolectric hands results back only when asked. */
    private Activity clickAgain(Activity a, int id, long ms) throws InterruptedException {
        Thread.sleep(1100);
        return app.click(a, id, ms);
    }

    /**
     * The pull-to-refresh wrapper holds the real ListView, and adapter counts are read from it.
     */
    private static ListView cards(Activity a) {
        return ((ZRPullToRefreshListView) a.findViewById(R.id.lv_bank_card)).getRefreshableView();
    }

    @Test
    public void cardListReturnsChosenCard() throws Exception {
        Activity group = app.click(app.start("13800000001", 3), R.id.rl_my_baby, 1500);
        Activity manage = app.click(group, R.id.rl_binding_bank_cards, 2000);
        assertTrue(manage instanceof ZRActivityCardManage);
        // Opened from the assets screen, the list shows the single card of this account.
        assertEquals(1, cards(manage).getAdapter().getCount());

        // With a which_activity extra, here "x", the list acts as a chooser: tapping a row
        // finishes with RESULT_OK and the card as the bankinfo extra.
        Activity chooser = app.launch(ZRActivityCardManage.class, new Intent().putExtra("which_activity", "x"));
        // run gives the list time to load before a row is tapped.
        app.run(2000);
        ListView lv = cards(chooser);
        AppHarness.tapItem(lv, 0);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        UserBankCard card = (UserBankCard) shadowOf(chooser).getResultIntent().getSerializableExtra("bankinfo");
        assertTrue(card.paymentBankInfo.getUserPaymentId().length() > 0);
    }

    @Test
    public void bindFirstCardThenSetTradePassword() throws Exception {
        Activity manage = app.click(app.click(app.start("13800000002", 3), R.id.rl_my_baby, 1500), R.id.rl_binding_bank_cards, 2000);
        assertEquals(0, cards(manage).getAdapter().getCount());
        Activity add = app.click(manage, R.id.view_empty, 1500); // 暂无银行卡，点击添加
        assertTrue(add instanceof ZRActivityAddBankCard);

        // The bank name field opens a list dialog; tapping the first entry picks that bank.
        app.click(add, R.id.id_txt_bank_name, 100);
        ListView banks = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        AppHarness.tapItem(banks, 0);
        // Two digits fail the card-number check with a toast; a full-length number shows the SMS
        // code row instead.
        type(add, R.id.id_edt_bank_card, "12");
        app.click(add, R.id.id_btn_send_verifycode, 1000);
        assertEquals("银行卡号不正确", ShadowToast.getTextOfLatestToast());

        type(add, R.id.id_edt_bank_card, "6222020000000001234");
        app.click(add, R.id.id_btn_send_verifycode, 1000);
        assertEquals(android.view.View.VISIBLE, add.findViewById(R.id.id_ll_sms).getVisibility());
        // The code is the one FundServer issued for this phone.
        type(add, R.id.id_edt_vcode, FundServer.smsCode("13800000002"));
        Activity set = app.click(add, R.id.id_btn_next, 1500);
        assertTrue(set instanceof ZRActivityTradePasswordSet);

        type(set, R.id.gpv_normal, "112233");
        Activity confirm = app.click(set, R.id.id_btn_next, 1500);
        assertTrue(confirm instanceof ZRActivityTradePasswordSetConfirm);
        type(confirm, R.id.gpv_normal, "445566");
        // A different confirmation shows an alert with the mismatch message; app.confirm closes it
        // and the screen stays open for another try.
        app.click(confirm, R.id.id_btn_next, 1200);
        AlertDialog mismatch = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("密码输入不一致", ((android.widget.TextView) mismatch.findViewById(android.R.id.message)).getText().toString());
        app.confirm(200);

        type(confirm, R.id.gpv_normal, "112233");
        // The previous tap on this button was under a second ago, so clickAgain waits first or the
        // tap would be dropped.
        clickAgain(confirm, R.id.id_btn_next, 1500);
        assertTrue(confirm.isFinishing());
        // Results go back one level at a time, confirm to set, set to add, and later add to the
        // manager; set and add finish in turn and add ends with RESULT_OK.
        app.result(confirm, set);
        app.result(set, add);
        assertTrue(set.isFinishing() && add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        app.result(add, manage);
        // The manager reloads on the result and now lists the new card.
        app.run(2000);
        assertEquals(1, cards(manage).getAdapter().getCount());
    }

    /** A11.4: a typed card number of a listed bank shows that bank's name beside it. */
    @Test
    public void typedCardNumberShowsItsBank() throws Exception {
        // Only the card field is typed, so the bank name updates from the number alone on each
        // change.
        Activity modify = app.click(app.click(app.start("13800000001", 3), R.id.ll_headicon_container, 1500), R.id.rl_reset_trade_password, 1000);
        type(modify, R.id.id_edt_bank_card, "6222021234567890123");
        assertEquals("工商银行", AppHarness.text(modify, R.id.id_txt_card_info));
        type(modify, R.id.id_edt_bank_card, "6225880112345678");
        assertEquals("招商银行", AppHarness.text(modify, R.id.id_txt_card_info));
    }

    @Test
    public void resetTradePasswordWithSmsCode() throws Exception {
        Activity setting = app.click(app.start("13800000001", 3), R.id.ll_headicon_container, 1500);
        Activity modify = app.click(setting, R.id.rl_reset_trade_password, 1000);
        assertTrue(modify instanceof ZRActivityModifyTradePassword);
        type(modify, R.id.id_edt_username, "张三");
        type(modify, R.id.id_edt_iccard, "110101199001011234");
        type(modify, R.id.id_edt_bank_card, "6222021234567890123");
        // Ten digits keep next disabled; a full number that is not the account's phone passes that
        // check but is refused by toast after the tap.
        type(modify, R.id.id_edt_mobile, "1380000000");
        type(modify, R.id.edt_new_password, "654321");
        assertTrue(!modify.findViewById(R.id.id_btn_next).isEnabled());
        type(modify, R.id.id_edt_mobile, "13800000009");
        app.click(modify, R.id.id_btn_next, 1500);
        assertEquals("手机号与注册手机号不一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.id_edt_mobile, "13800000001");
        clickAgain(modify, R.id.id_btn_next, 1500);
        String first = FundServer.smsCode("13800000001");
        View resend = ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_verifycode);
        // Idling the main looper past 60 s runs the resend countdown without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // 重新获取 counts down 60 s first
        assertTrue(resend.isClickable());
        app.click(resend, 1500);
        // Resending issues a different code, and the newer one is what app.password submits.
        assertTrue(!first.equals(FundServer.smsCode("13800000001")));
        app.password(modify, FundServer.smsCode("13800000001"));
        assertTrue(modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // A purchase with 654321 answers code 1000, showing the reset password now works as the
        // trade password.
        assertTrue(ApiService.getInstance().buyPo("P001", "", 1000, 1000, "654321", true).execute().body().string().contains("\"code\":\"1000\""));
    }
}
