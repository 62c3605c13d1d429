/*
 * Checks buying flows end to end: the tests log in through the welcome screen, reach a portfolio
 * page, purchase or plan screen by tapping, type amounts, enter the trade password and follow the
 * result screen to the assets, bill and plan lists. Amount fields correct bad input at once but
 * price it only after a one-second debounce in real time, so settle sleeps before running the
 * app's queue. Child screens hand their results back through back, since the harness delivers them
 * only on request.
 */
package com.talneren.colorfulfund.activity.fund;

import static com.talneren.colorfulfund.AppHarness.row;
import static com.talneren.colorfulfund.AppHarness.text;
import static com.talneren.colorfulfund.AppHarness.type;
import static com.talneren.colorfulfund.AppHarness.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityDuoCaiBao;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.activity.ZRActivitySimulateApplyPurchase;
import com.talneren.colorfulfund.activity.mine.ZRActivityMyProperty;
import com.talneren.colorfulfund.adapter.PagerFragmentAdapter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;
import com.talneren.colorfulfund.widget.NumberKeyboardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonParser;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.stub.FundServer;
import com.talneren.colorfulfund.activity.mine.ZRActivityRiskEvaluationGuide;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A8 from the app's start against the backend stand-in: one-off purchase, DuoCaiBao top-up, fixed investment, experience gold, trade password. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
    private final AppHarness app = new AppHarness();
    /**
     * Set only by portfolio; a test that later taps main's tab bar must reach its screen through
     * portfolio or fromPortfolio.
     */
    private ZRActivityMain main;

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** Welcome (auto-login) → fortune-manager tab → portfolio tab index → its page. */
    private View portfolio(String phone, int index) throws Exception {
        main = app.start(phone, 1);
        // The portfolio page's tabs are children of ll_tab_view in index order; the page view is
        // taken from the pager adapter at the same index after run lets it load.
        AppHarness.tap(((ViewGroup) main.findViewById(R.id.ll_tab_view)).getChildAt(index));
        app.run(1000);
        return ((PagerFragmentAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(index).getView();
    }

    /** The page's button, past the risk notice (我知道了). */
    private Activity fromPortfolio(String phone, int index, int button) throws Exception {
        app.click(portfolio(phone, index).findViewById(button), 200);
        // The button first shows the risk notice; confirming it opens the screen, which confirm
        // returns.
        return app.confirm(2000);
    }

    /** Lets the 1 s debounce of the amount field (real time) pass, then the answer it asks for. */
    private void settle() throws InterruptedException {
        Thread.sleep(1100);
        app.run(500);
    }

    /** The child finished with a result: hands it to the parent, as the system does. */
    private void back(Activity child, Activity parent) {
        // Fails here if the child stayed open, before its result is handed to the parent.
        assertTrue(child.isFinishing());
        app.result(child, parent);
    }

    private static String message() {
        // Text of the latest dialog's message view, as shown by the amount and risk alerts.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Depth-first with each parent before its children, so get(0) and get(1) below follow layout
     * order, e.g. the second NumberPicker in the date dialog.
     */
    private static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    @Test
    public void buyPortfolioShowsInAssetsAndBill() throws Exception {
        Activity buy = fromPortfolio("13800000001", 2, R.id.text_onkey_purchase);
        assertTrue(buy instanceof ZRActivityMultiFundApplyPurchase);
        ListView funds = buy.findViewById(R.id.id_listview); // every fund of the portfolio is laid out, not just the first
        assertEquals(funds.getAdapter().getCount() + " funds", funds.getChildCount() + " funds");
        assertEquals("最低购买金额500元", ((EditText) buy.findViewById(R.id.id_edt_buy_money)).getHint().toString());
        // The DuoCaiBao row is a payment choice with a 5000.00 balance for this account before any
        // purchase.
        assertTrue(visibleTexts(buy.findViewById(R.id.ll_bankcards)).containsAll(Arrays.asList("使用多彩宝支付", "余额:5000.00元")));
        type(buy, R.id.id_edt_buy_money, "3000");
        settle();
        // The fee asserts all fit 0.15% of the amount: 3000 gives 4.5, 200 gives 0.3, and 123.45
        // gives 0.185, shown as 0.19.
        assertEquals("预估申购费：4.5元", text(buy, R.id.id_txt_buy_fee));
        // Next opens the password dialog, app.password types the trade password into it, and the
        // result screen follows.
        app.password(app.click(buy, R.id.id_btn_next, 300), "123456");
        Activity result = app.run(1000);
        assertTrue(result instanceof ZRActivityMultiFundApplyPurchaseResult);
        // The timeline shows acceptance and an expected confirmation date as two-digit month and
        // day.
        assertTrue(visibleTexts(result.findViewById(R.id.time_line_recycler)).toString().matches(".*组合购买申请已受理.*预计\\d\\d月\\d\\d日确认份额.*"));
        app.click(result, R.id.btn_finish, 200);
        // Handing back the result's outcome also finishes the purchase screen.
        back(result, buy);
        assertTrue(buy.isFinishing());

        AppHarness.tap(main.tabWidget.getChildAt(3));
        app.run(300);
        Activity assets = app.click(main, R.id.rl_my_baby, 1500);
        // The DuoCaiBao balance fell from 5000 to 2,000.00 because the 3000 was paid from it.
        assertTrue(text(assets, R.id.tv_duocai_money).startsWith("2,000.00"));
        Activity mine = app.click(assets, R.id.rl_risk_evaluation, 1500);
        assertTrue(mine instanceof ZRActivityMyProperty);
        assertEquals("处理中：3000.00 元", text(mine, R.id.tv_processing_amount));
        Activity bill = app.click(assets, R.id.rl_trade_bill, 1500);
        // Row 1 of the bill is the portfolio order; opening it lists its status, today's date, the
        // amount and a cancel action.
        assertEquals("教育金组合", text(row(bill, R.id.lv_trade_bill, 1), R.id.tv_group_name));
        View order = row(app.item(bill, R.id.lv_trade_bill, 1), R.id.lv_trade_bill_detail, 0);
        assertEquals(Arrays.asList("申购处理中", AppUtils.formatNow("yyyy.MM.dd"), "3000.00", "撤单"), visibleTexts(order));
    }

    /** A8.1 top-up and A8.5: the trade password typed on the dialog's own number pad, a slip deleted. */
    @Test
    public void topUpDuoCaiBaoWithNumberPad() throws Exception {
        Activity assets = app.click(app.start("13800000001", 3), R.id.rl_my_baby, 1500);
        // The assets screen's own rl_my_baby row leads on to DuoCaiBao.
        Activity dcb = app.click(assets, R.id.rl_my_baby, 1500);
        assertTrue(dcb instanceof ZRActivityDuoCaiBao);
        app.click(dcb, R.id.tv_recharge, 200);
        // Recharge shows a notice first; confirming it opens the DuoCaiBao purchase screen.
        Activity buy = app.confirm(2000);
        assertEquals("多彩宝申购", text(buy, R.id.tv_toolbar_title));
        assertEquals(1, ((ViewGroup) buy.findViewById(R.id.ll_bankcards)).getChildCount());
        type(buy, R.id.id_edt_buy_money, "1000");
        app.click(buy, R.id.id_btn_next, 300);
        Dialog pad = ((DialogFragment) ((FragmentActivity) buy).getSupportFragmentManager().findFragmentByTag("PassWordFragment")).getDialog();
        // Tapping the password field brings up the dialog's number pad.
        AppHarness.tap(pad.findViewById(R.id.passwordInputView));
        NumberKeyboardView keys = (NumberKeyboardView) pad.findViewById(R.id.view_keyboard);
        assertEquals(View.VISIBLE, keys.getVisibility());
        // The keys trace to 123456: 1, 2, 9, then delete removes the 9, then 3, 4, 5, 6; the sixth
        // digit submits with no further tap.
        for (int key : new int[]{'1', '2', '9', Keyboard.KEYCODE_DELETE, '3', '4', '5', '6'}) keys.onKey(key, null);
        Activity result = app.run(1500);
        assertTrue(result instanceof ZRActivityMultiFundApplyPurchaseResult);
        assertTrue(visibleTexts(result.findViewById(R.id.time_line_recycler)).toString().contains("多彩宝申购申请已受理"));
    }

    /** A8.2, A8.3, A10.8: a monthly plan on the 15th, paid from DuoCaiBao, listed with its period and next date; adding a card already there is refused. */
    @Test
    public void fixedInvestmentPlan() throws Exception {
        Activity plan = fromPortfolio("13800000001", 0, R.id.text_invest_manage);
        assertTrue(plan instanceof ZRActivityFixedInvestment);
        assertEquals("最低定投金额100元", ((EditText) plan.findViewById(R.id.id_edt_buy_money)).getHint().toString());
        app.click(plan, R.id.rl_choice_date, 200);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The second picker is the day, and value 14 shows as the 15th of each month.
        all(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(1).setValue(14);
        // The dialog's confirm button is found by its text among all TextViews of its window.
        AppHarness.tap(all(picker.getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                .filter(t -> t.getText().toString().equals("确定")).findFirst().get());
        assertEquals("每月15日", text(plan, R.id.tv_date));
        assertTrue(text(plan, R.id.tv_next_pay).matches("下次扣款时间：\\d{4}-\\d{2}-15"));
        // Only the date after the label is kept, to match the plan list later.
        String next = text(plan, R.id.tv_next_pay).substring("下次扣款时间：".length());
        // DuoCaiBao's row shows the bound card its money comes from
        assertTrue(visibleTexts(((ViewGroup) plan.findViewById(R.id.ll_bankcards)).getChildAt(0)).contains("招商银行（尾号5678）"));
        // Picking the first listed card, the one behind the DuoCaiBao row, comes back to the plan
        // and is refused by toast.
        Activity manage = app.click(plan, R.id.id_rl_add_bank, 2000);
        ListView cards = ((ZRPullToRefreshListView) manage.findViewById(R.id.lv_bank_card)).getRefreshableView();
        AppHarness.tapItem(cards, 0);
        back(manage, plan);
        assertEquals("该支付方式不可添加", ShadowToast.getTextOfLatestToast());
        type(plan, R.id.id_edt_buy_money, "200");
        settle();
        assertEquals("预估申购费：0.3元", text(plan, R.id.id_txt_buy_fee));
        app.password(app.click(plan, R.id.id_btn_next, 300), "123456");
        Activity result = app.run(1000);
        assertTrue(result instanceof ZRActivityFixedInvestmentResult);
        assertTrue(visibleTexts(result.findViewById(R.id.time_line_recycler)).toString().contains("将从您的多彩宝进行划款"));
        app.click(result, R.id.btn_finish, 200);
        back(result, plan);
        // The plan screen finishes with the planned amount in the amount extra.
        assertEquals("200", shadowOf(plan).getResultIntent().getStringExtra("amount"));

        // A10.8: the plan list shows the chosen period and its next deduction
        AppHarness.tap(main.tabWidget.getChildAt(3));
        app.run(300);
        Activity invest = app.click(app.click(main, R.id.rl_my_baby, 1500), R.id.rl_invest_manage, 1500);
        // The plan's row joins the period with the next deduction date captured above.
        assertTrue(visibleTexts(invest.findViewById(R.id.lv_bill)).contains("每月15日 下次扣款" + next));
    }

    /** A8.4: the experience-gold page of the portfolio tab asks to join; joining returns to the portfolio tab. */
    @Test
    public void experienceGold() throws Exception {
        View page = portfolio("13800000001", 0);
        // The experience-gold banner is shown for this account.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_novice_red).getVisibility());
        Activity web = app.click(page.findViewById(R.id.rl_novice_red), 1000);
        WebView view = all(web.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
        // Plays the page's join command on the web screen's WebView, the first one in its window.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "colorfulfund://experiencegoldAttendUrl?amount=10000&userDuration=5");
        Activity gold = app.run(1000);
        assertTrue(gold instanceof ZRActivitySimulateApplyPurchase);
        // The command's userDuration 5 and amount 10000 fill the description, the name and a
        // prefilled amount, so next is enabled without typing.
        assertEquals("免费体验投资，5个交易日的收益免费拿", text(gold, R.id.tv_description));
        assertTrue(text(gold, R.id.tv_name).matches("多彩基金管家10,?000(\\.00)?元体验金"));
        assertEquals("10000", text(gold, R.id.id_edt_buy_money));
        assertTrue(gold.findViewById(R.id.id_btn_next).isEnabled());
        app.click(gold, R.id.id_btn_next, 500);
        assertEquals("参加成功", ShadowToast.getTextOfLatestToast());
        Activity back = app.run(2000);
        assertTrue(back instanceof ZRActivityMain);
        // Joining returns to main with fragmentId 1, the same value portfolio passes to app.start.
        assertEquals(1, back.getIntent().getIntExtra("fragmentId", 0));
    }

    /** One-off amount: "0" cleared, below the minimum a hint, above the DuoCaiBao balance clamped; a bank card lifts the cap. */
    @Test
    public void purchaseAmountRules() throws Exception {
        Activity buy = fromPortfolio("13800000001", 2, R.id.text_onkey_purchase);
        View next = buy.findViewById(R.id.id_btn_next);
        type(buy, R.id.id_edt_buy_money, "0");
        // A leading zero is removed at once, leaving the field empty before any settle.
        assertEquals("", text(buy, R.id.id_edt_buy_money));
        type(buy, R.id.id_edt_buy_money, "100");
        settle();
        // Below 500 the fee line shows the minimum and next stays disabled.
        assertEquals("当前最低购买金额500元", text(buy, R.id.id_txt_buy_fee));
        assertFalse(next.isEnabled());
        ViewGroup cards = (ViewGroup) buy.findViewById(R.id.ll_bankcards);
        String balance = text(cards.getChildAt(0), R.id.tv_balance); // 余额:X.00元, less after another test's purchase
        type(buy, R.id.id_edt_buy_money, "8000");
        // Above the balance an alert names the maximum and the field is set to the balance's whole
        // part: for "余额:2000.00元", substring(3) gives "2000.00元" and the field shows "2000".
        assertEquals("当前最大购买金额:" + balance.substring(3), message());
        assertEquals(balance.substring(3, balance.indexOf('.')), text(buy, R.id.id_edt_buy_money));
        assertTrue(next.isEnabled());
        // The second payment row is a bank card, which has no balance cap, so 8000 stays.
        AppHarness.tap(cards.getChildAt(1));
        type(buy, R.id.id_edt_buy_money, "8000");
        assertEquals("8000", text(buy, R.id.id_edt_buy_money));
        assertTrue(next.isEnabled());
    }

    /** Fixed-investment amount: a lone "." cleared, more than 2 decimals floored, above the plan maximum clamped
     *  (also after switching cards), below the minimum a hint. */
    @Test
    public void fixedInvestmentAmountRules() throws Exception {
        Activity plan = fromPortfolio("13800000001", 0, R.id.text_invest_manage);
        // A lone decimal point is removed at once.
        type(plan, R.id.id_edt_buy_money, ".");
        assertEquals("", text(plan, R.id.id_edt_buy_money));
        settle(); // the lone "." must not end the fee estimate
        type(plan, R.id.id_edt_buy_money, "123.456");
        // Digits past the second decimal are dropped rather than rounded: 123.456 becomes 123.45.
        assertEquals("123.45", text(plan, R.id.id_edt_buy_money));
        settle();
        assertEquals("预估申购费：0.19元", text(plan, R.id.id_txt_buy_fee));
        ViewGroup cards = (ViewGroup) plan.findViewById(R.id.ll_bankcards);
        AppHarness.tap(cards.getChildAt(1));
        AppHarness.tap(cards.getChildAt(0)); // back to DuoCaiBao: the plan maximum again
        // 60000 is above the 50000 plan maximum, so the alert names it and the field is set to
        // 50000.00, keeping decimals unlike the purchase clamp.
        type(plan, R.id.id_edt_buy_money, "60000");
        assertEquals("当前最大定投金额:50000.00元", message());
        assertEquals("50000.00", text(plan, R.id.id_edt_buy_money));
        type(plan, R.id.id_edt_buy_money, "50");
        settle();
        // Below the 100 minimum the fee line shows it and next is disabled.
        assertEquals("当前最低定投金额100元", text(plan, R.id.id_txt_buy_fee));
        assertFalse(plan.findViewById(R.id.id_btn_next).isEnabled());
    }

    /** A portfolio above the user's risk level asks first; a wrong trade password places no order. */
    @Test
    public void riskWarningThenWrongTradePassword() throws Exception {
        // Index 1 is a portfolio holding a medium-high risk fund, above this account's level.
        Activity buy = fromPortfolio("13800000001", 1, R.id.text_onkey_purchase);
        type(buy, R.id.id_edt_buy_money, "2000");
        app.click(buy, R.id.id_btn_next, 300);
        assertTrue(message().startsWith("当前所选基金组合含有等级为“中高风险等级”的基金"));
        // Confirming the warning opens the password dialog; the wrong password leaves the purchase
        // screen on top and removes the password fragment.
        app.password(app.confirm(300), "654321");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(buy, app.top());
        assertNull(((FragmentActivity) buy).getSupportFragmentManager().findFragmentByTag("PassWordFragment"));
    }

    /** A user with a card but no risk evaluation: next asks for the evaluation and opens its guide. */
    @Test
    public void purchaseWithoutRiskEvaluationAsksForIt() throws Exception {
        View page = portfolio("13800000002", 2);
        // Binds a card for the second account directly through the API: the prepare call's
        // sessionToken goes to bindBankCard with the SMS code FundServer issued, leaving a card
        // but no risk evaluation.
        String token = new JsonParser().parse(ApiService.getInstance().prepareBindPayment("招商银行", "6225880187654321", "", "", "")
                .execute().body().string()).getAsJsonObject().get("sessionToken").getAsString();
        ApiService.getInstance().bindBankCard(token, token, "", "13800000002", FundServer.smsCode("13800000002"), "", "").execute();
        // The risk notice still comes first on the portfolio page.
        app.click(page.findViewById(R.id.text_onkey_purchase), 200);
        Activity buy = app.confirm(2000);
        type(buy, R.id.id_edt_buy_money, "1000");
        settle();
        app.click(buy, R.id.id_btn_next, 300);
        // Next asks about the missing evaluation; confirming opens its guide.
        assertEquals("您当前未进行风险等级评测，是否进行评测？", message());
        assertTrue(app.confirm(1500) instanceof ZRActivityRiskEvaluationGuide);
    }
}
