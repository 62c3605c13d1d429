/*
 * Runs redemption and withdrawal flows after an automatic login, each test going through the same
 * screens a user would. assets navigates to the asset page, redemption taps the redeem or withdraw
 * entry and confirms the risk dialog, and submit types an amount, presses the button and enters a
 * trade password. Some tests call ApiService directly to create or cancel orders before or while
 * the screens load. tearDown closes every activity the harness opened, so state on screen does not
 * carry over to the next test.
 */
package com.talneren.colorfulfund.activity.fund;

import static com.talneren.colorfulfund.AppHarness.row;
import static com.talneren.colorfulfund.AppHarness.text;
import static com.talneren.colorfulfund.AppHarness.texts;
import static com.talneren.colorfulfund.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonParser;
import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityDuoCaiBao;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.activity.invest.ZRActivityInvestGroup;
import com.talneren.colorfulfund.activity.mine.ZRActivityHelp;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.ui.ZRItemTextInput;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A9 from the app's start against the backend stand-in: redeem a portfolio, DuoCaiBao withdraw and home, invest group. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionTest {
    private final AppHarness app = new AppHarness();

    @After
    public void tearDown() {
        // Without this, activities left open by a test, including ones that failed part way, would
        // still be running when the next test starts.
        app.closeAll();
    }

    /** Welcome (auto-login) → mine tab → 我的资产 → rowId (rl_my_baby 多彩宝, rl_risk_evaluation 组合资产). */
    private Activity assets(int rowId) throws Exception {
        // The inner click opens 我的资产 from the mine tab and the outer click opens the chosen row,
        // each waiting 1500 ms for its data.
        return app.click(app.click(app.start("13800000001", 3), R.id.rl_my_baby, 1500), rowId, 1500);
    }

    /** 组合资产 → 赎回, or 多彩宝 → 提现; then 风险提示 → the redemption screen. */
    private Activity redemption(Activity from) {
        // A DuoCaiBao page withdraws through its tv_deposit button; any other page is treated as
        // the holdings list and uses the first portfolio's tv_redeem.
        app.click(from instanceof ZRActivityDuoCaiBao ? from.findViewById(R.id.tv_deposit)
                : row(from, R.id.lv_property, 0).findViewById(R.id.tv_redeem), 200);
        // The confirm step is what leads to the redemption screen, so its result is the form the
        // callers then fill in.
        return app.confirm(1500);
    }

    private Activity submit(Activity a, String amount, String pwd) {
        type(a, R.id.edt_money, amount);
        // Returns whichever activity is in front after the password is entered: the same form when
        // the submission is rejected, or a result screen when it is accepted.
        return app.password(app.click(a, R.id.btn_redemption_group, 200), pwd);
    }

    private static String money(Activity a) {
        // The value comes from ZRItemTextInput, after its input rules have been applied, not from
        // the raw text field.
        return ((ZRItemTextInput) a.findViewById(R.id.edt_money)).getValue();
    }

    @Test
    public void redeemPortfolio() throws Exception {
        Activity holdings = assets(R.id.rl_risk_evaluation);
        Activity a = redemption(holdings);
        assertEquals("基金赎回", text(a, R.id.tv_toolbar_title));
        String max = money(a);
        // The maximum shown in the field must equal the figure in the 今日可赎回 label, and the 100.00
        // minimum must also be shown.
        assertTrue(texts(a).contains("今日可赎回:" + max + "元") && texts(a).contains("单笔赎回≥100.00元"));
        assertEquals(a, submit(a, max, "654321")); // the maximum fails; the smaller retry must not redeem all
        Thread.sleep(1000); // DebounceGuard
        Activity result = submit(a, "1000", "123456");
        assertTrue(result instanceof ZRActivityRedemptionResult);
        assertTrue(texts(result).contains("基金赎回申请已受理，金额1000元"));
        app.click(result, R.id.btn_finish, 300);
        // The result screen's outcome is passed back to the form, which must then finish; the
        // form's outcome is passed in turn to the holdings page.
        app.result(result, a);
        assertTrue(a.isFinishing());
        app.result(a, holdings);
        assertTrue(texts(holdings).contains("处理中：1000.00 元"));
        // BigDecimal keeps the larger scale, so a maximum of "5000.00" minus 1000 prints as
        // "4000.00", matching the two decimals the page shows.
        assertTrue(texts(holdings).contains("资产：" + new BigDecimal(max).subtract(new BigDecimal(1000)) + " 元"));
    }

    @Test
    public void withdrawDuoCaiBaoFastThenCommon() throws Exception {
        Activity home = assets(R.id.rl_my_baby);
        Activity a = redemption(home);
        assertEquals("多彩宝提现", text(a, R.id.tv_toolbar_title));
        assertEquals("快速到账，单笔限额5万，单日累计限额20万", text(a, R.id.tv_fast_remind));
        // Every character except digits and dots is removed, so a label such as "当前可提现:5,000.00元"
        // becomes "5000.00".
        BigDecimal balance = new BigDecimal(text(a, R.id.tv_current_fast_recharge).replaceAll("[^0-9.]", ""));
        // The fast path promises arrival today; the common withdrawal below must not show the same
        // same-day text.
        String today = new SimpleDateFormat("MM月dd日").format(new Date());
        Activity result = submit(a, "1000", "123456");
        assertTrue(texts(result).contains("多彩宝提现申请已受理，金额1000元"));
        assertTrue(texts(result).contains("预计" + today + "资金到账招商银行(尾号5678)"));
        app.click(result, R.id.btn_finish, 300);
        app.result(result, a);
        Thread.sleep(1000); // DebounceGuard on 提现
        // The form is opened again from the DuoCaiBao page because the first form was closed
        // through the result screen.
        a = redemption(home);
        // The common balance shown is the earlier fast balance minus the 1000 just withdrawn, for
        // example 5000.00 becoming 4000.00.
        assertEquals("当前可提现:" + balance.subtract(new BigDecimal(1000)) + "元", text(a, R.id.tv_current_common_recharge));
        app.click(a, R.id.rl_common_redemption, 300);
        result = submit(a, "500", "123456");
        assertTrue(texts(result).contains("多彩宝提现申请已受理，金额500元"));
        assertFalse(texts(result).contains("预计" + today + "资金到账招商银行(尾号5678)"));
    }

    @Test
    public void duoCaiBaoHome() throws Exception {
        Activity home = assets(R.id.rl_my_baby);
        // The total can vary between runs, so only its format is checked: digits and exactly two
        // decimals.
        assertTrue(text(home, R.id.tv_total_amount).matches("\\d+\\.\\d\\d"));
        assertEquals("86.40", text(home, R.id.tv_accumulated_profit));
        assertEquals("多彩宝对应底层资产为多彩宝货币A    (000900)", text(home, R.id.tv_fund_name));
        // The chart WebView is the container's first child; its last loaded URL shows which chart
        // tab is active.
        WebView web = (WebView) ((ViewGroup) home.findViewById(R.id.rl_web_container)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/page/duocaibao-roe?sid="));
        app.click(home, R.id.rl_select_right, 300);
        // Tapping the right tab switches the chart from duocaibao-roe to duocaibao-yield in the
        // same WebView.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/page/duocaibao-yield?sid="));
        app.click(home, R.id.tv_recharge, 200);
        Activity buy = app.confirm(1500);
        assertTrue(buy instanceof ZRActivityMultiFundApplyPurchase);
        assertEquals("duocaibao", buy.getIntent().getStringExtra("from"));
        buy.finish();
        Activity about = app.click(((ViewGroup) home.findViewById(R.id.rl_toolbar_right)).getChildAt(0), 1500);
        assertTrue(about instanceof ZRActivityWebView);
        assertTrue(about.getIntent().getStringExtra("url").endsWith("/page/aboutduocaibao"));
    }

    @Test
    public void investGroupFromHomeIcon() throws Exception {
        ZRActivityMain main = app.start("13800000001", -1);
        GridView icons = (GridView) main.findViewById(R.id.gv_icons);
        // The icon at grid position 2 opens the invest group; run returns the activity that comes
        // to the front.
        AppHarness.tapItem(icons, 2);
        Activity group = app.run(1500);
        assertTrue(group instanceof ZRActivityInvestGroup);
        assertEquals("定投组合", text(group, R.id.tv_toolbar_title));
        assertEquals("5000.00", text(group, R.id.tv_total_amount));
        assertTrue(text(group, R.id.tv_year_left).length() > 0 && group.findViewById(R.id.tv_deposit).isEnabled());
        app.click(group, R.id.rl_select_right, 300);
        // Selecting the right tab shows its divider and hides the left one.
        assertEquals(View.VISIBLE, group.findViewById(R.id.line_diver_right).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.line_diver_left).getVisibility());
        app.click(group, R.id.tv_recharge, 200);
        Activity buy = app.confirm(1500);
        assertTrue(buy instanceof ZRActivityMultiFundApplyPurchase);
        buy.finish();
        app.click(group, R.id.tv_deposit, 200);
        Activity withdraw = app.confirm(1500);
        assertEquals("多彩宝提现", text(withdraw, R.id.tv_toolbar_title));
        withdraw.finish();
        assertTrue(app.click(((ViewGroup) group.findViewById(R.id.rl_toolbar_right)).getChildAt(0), 1500) instanceof ZRActivityHelp);
    }

    @Test
    public void amountRulesCardSwitchAndRedeemAll() throws Exception {
        Activity a = redemption(assets(R.id.rl_risk_evaluation));
        String max = money(a);
        View button = a.findViewById(R.id.btn_redemption_group);
        // Each typed value goes through the field's rules: "12.345" is cut to "12.34", "." is
        // cleared, "05" becomes "0", and "99999" is capped at the maximum.
        type(a, R.id.edt_money, "12.345");
        assertEquals("12.34", money(a));
        type(a, R.id.edt_money, ".");
        assertEquals("", money(a));
        type(a, R.id.edt_money, "05");
        assertEquals("0", money(a));
        assertFalse(button.isEnabled());
        type(a, R.id.edt_money, "99999");
        assertEquals(max, money(a));
        assertTrue(button.isEnabled());
        type(a, R.id.edt_money, "50");
        // 50 is below the 100.00 minimum, so the button stays disabled even though the amount is
        // not empty.
        assertFalse(button.isEnabled());
        // Switching to the second card raises an amount under the minimum to 100.00 and shows a
        // toast about it.
        app.click(((ViewGroup) a.findViewById(R.id.ll_bankcards)).getChildAt(1), 300);
        assertEquals("最低赎回金额100.00元", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", money(a));
        assertTrue(button.isEnabled());
        AppHarness.tap(a.findViewById(R.id.cb_agreement));
        // Unticking the agreement disables the button even when the amount is valid; ticking it
        // again restores the button before 全部赎回 is tried.
        assertFalse(button.isEnabled());
        AppHarness.tap(a.findViewById(R.id.cb_agreement));
        AppHarness.tap(a.findViewById(R.id.cb_all_redemption));
        assertEquals(max, money(a));
        // The raw EditText is the first child of the input's first child; after 全部赎回 its input
        // type is TYPE_NULL, so the maximum cannot be edited.
        EditText field = (EditText) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.edt_money)).getChildAt(0)).getChildAt(0);
        assertEquals(InputType.TYPE_NULL, field.getInputType());
    }

    @Test
    public void wrongTradePasswordKeepsTheForm() throws Exception {
        Activity a = redemption(assets(R.id.rl_risk_evaluation));
        assertEquals(a, submit(a, "1000", "654321"));
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password shows a toast, closes the password dialog and leaves the typed amount
        // in place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1000", money(a));
    }

    @Test
    public void loadErrorShowsErrorViewAndReloads() throws Exception {
        Activity holdings = assets(R.id.rl_risk_evaluation);
        // A portfolio redemption order is created directly through the API, and its response body
        // is kept so its orderId can be read later.
        String body = ApiService.getInstance().redeemPo("P001", "", true, "123456", 910001, 1).execute().body().string();
        Activity a = redemption(holdings);
        // While that order is open, the redemption screen shows view_loading_fail instead of the
        // form.
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_loading_fail).getVisibility());
        ApiService.getInstance().cancelPoOrder(new JsonParser().parse(body).getAsJsonObject().get("orderId").getAsString(), "123456").execute();
        // The order is cancelled first, so tapping the error view reloads the form and the maximum
        // amount is filled in.
        app.click(a, R.id.view_loading_fail, 1500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_content_container).getVisibility());
        assertTrue(money(a).length() > 0);
    }
}
