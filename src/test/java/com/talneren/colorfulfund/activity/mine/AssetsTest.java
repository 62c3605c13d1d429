/*
 * Checks the 我的资产 page and the screens it opens after an automatic login: totals and bank card
 * count, portfolio holdings and weights, trade bills with order cancel, and invest plans. Each
 * test picks its account through the phone argument of assets; one account has a bound card and
 * another has none. Some tests place an order or a plan through ApiService first, so the list
 * under test has a row to act on. tearDown closes every activity the harness opened.
 */
package com.talneren.colorfulfund.activity.mine;

import static com.talneren.colorfulfund.AppHarness.row;
import static com.talneren.colorfulfund.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPropertyGroup;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.activity.fund.ZRActivityFundDetail;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupFundDetail;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupRedemption;
import com.talneren.colorfulfund.activity.fund.ZRActivityMyFundGroupDetail;
import com.talneren.colorfulfund.network.ApiService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A10 from the app's start against the backend stand-in: my assets, holdings, bills, order cancel, plans. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    private final AppHarness app = new AppHarness();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** Welcome (auto-login as phone) → mine tab → 我的资产. */
    private Activity assets(String phone) throws Exception {
        // The second argument to start selects the mine tab before rl_my_baby is tapped; the click
        // waits 1500 ms for the asset data.
        return app.click(app.start(phone, 3), R.id.rl_my_baby, 1500);
    }

    @Test
    public void myAssets() throws Exception {
        Activity a = assets("13800000001");
        assertTrue(a instanceof ZRActivityPropertyGroup);
        assertEquals("我的资产", text(a, R.id.tv_toolbar_title));
        assertEquals("1", text(a, R.id.tv_bank_cards_num));
        // The DuoCaiBao amount is shown with a grouping comma, so "5,000.00" is checked only as a
        // prefix.
        assertTrue(text(a, R.id.tv_duocai_money).startsWith("5,000.00"));
        app.click(a, R.id.rl_help, 200);
        Dialog help = ShadowDialog.getLatestDialog();
        // The help tap shows a plain dialog, and its text is read from the platform's
        // android.R.id.message view.
        assertTrue(((TextView) help.findViewById(android.R.id.message)).getText().toString().startsWith("资产总额包括多彩宝"));
        help.dismiss();
        assertTrue(app.click(a, R.id.rl_trade_bill, 1500) instanceof ZRActivityTradeBill);
        assertTrue(app.click(a, R.id.rl_invest_manage, 1500) instanceof ZRActivityInvestManage);
    }

    @Test
    public void noCardShowsUnbound() throws Exception {
        Activity a = assets("13800000002");
        assertEquals("未绑定", text(a, R.id.tv_bank_cards_num));
    }

    @Test
    public void holdingsAndDetails() throws Exception {
        Activity my = app.click(assets("13800000001"), R.id.rl_risk_evaluation, 1500);
        assertTrue(my instanceof ZRActivityMyProperty);
        // The first holdings row is the portfolio, and it shows a tv_redeem button.
        View po = row(my, R.id.lv_property, 0);
        assertEquals("稳健增值组合", text(po, R.id.tv_po_name));
        assertEquals(View.VISIBLE, po.findViewById(R.id.tv_redeem).getVisibility());

        // Tapping the whole row opens the weights screen, while tv_detail on the same row opens
        // the holding detail.
        Activity weights = app.item(my, R.id.lv_property, 0);
        assertTrue(weights instanceof ZRActivityGroupFundDetail);
        assertEquals("稳健增值组合", text(weights, R.id.tv_toolbar_title));
        assertTrue(text(weights, R.id.tv_group_income).startsWith("组合收益："));
        assertTrue(app.item(weights, R.id.lv_detail, 0) instanceof ZRActivityFundDetail);

        Activity holding = app.click(po.findViewById(R.id.tv_detail), 1500);
        assertTrue(holding instanceof ZRActivityMyFundGroupDetail);
        assertTrue(text(holding, R.id.text_fund_total_amount).length() > 0);
        app.click(po.findViewById(R.id.tv_redeem), 200);
        // Redeem from this row first asks for confirmation; confirming opens the group redemption
        // screen.
        assertTrue(app.confirm(1500) instanceof ZRActivityGroupRedemption);
    }

    @Test
    public void billsAndOrderCancel() throws Exception {
        Activity a = assets("13800000001");
        // A purchase is placed first so that the newest bill has an order that can still be
        // cancelled.
        ApiService.getInstance().buyPo("P001", "", 1000, 1000, "123456", true).execute();
        Activity bill = app.item(app.click(a, R.id.rl_trade_bill, 1500), R.id.lv_trade_bill, 0);
        assertTrue(bill instanceof ZRActivityTradeBillDetail);
        View order = row(bill, R.id.lv_trade_bill_detail, 0);
        // A cancellable order shows 撤单 in tv_details.
        assertEquals("撤单", text(order, R.id.tv_details));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_details).getVisibility());

        app.click(order.findViewById(R.id.tv_details), 200);
        app.password(app.confirm(200), "654321");
        // A wrong password is rejected with a toast and the order stays open, so the same button
        // is tapped again.
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000); // the 撤单 button takes one click a second
        app.click(order.findViewById(R.id.tv_details), 200);
        app.password(app.confirm(200), "123456");
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        // After a successful cancel the row's label changes to 已撤单.
        assertEquals("已撤单", text(row(bill, R.id.lv_trade_bill_detail, 0), R.id.tv_details));

        // The row body opens the sub-bill, which must show the same cancelled status.
        Activity sub = app.click(order.findViewById(R.id.ll_trade_bill_detail_item), 1500);
        assertTrue(sub instanceof ZRActivitySubTradeBillDetail);
        assertEquals("已撤单", text(row(sub, R.id.lv_trade_bill_detail, 0), R.id.tv_status));
    }

    @Test
    public void investPlans() throws Exception {
        Activity a = assets("13800000001");
        // The plan is created through the API first, so the plans list has a row whose
        // tv_cancel_invest can be tapped.
        ApiService.getInstance().createPoInvestPlan("P001", "100", 910001, 1, "123456", true, 1, 1).execute();
        Activity plans = app.click(a, R.id.rl_invest_manage, 1500);
        assertEquals("定投管理", text(plans, R.id.tv_toolbar_title));
        app.click(row(plans, R.id.lv_bill, 0).findViewById(R.id.tv_cancel_invest), 200);
        app.password(app.confirm(200), "123456");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // After cancelling, invest_layout is shown, and its btn_open leads to a web view.
        assertEquals(View.VISIBLE, plans.findViewById(R.id.invest_layout).getVisibility());
        assertTrue(app.click(plans, R.id.btn_open, 1500) instanceof ZRActivityWebView);
    }
}
