/*
 * Exercises the main screen's second tab and the screens it opens. That tab holds a pager with one
 * page per portfolio. From there the tests reach net-value history with paging, the fund list
 * popup and fund detail, the adjust records and the signal page's follow link, the manager news
 * timeline and the advisor chat. Every test starts the app afresh, after clearing a sticky tab
 * index that RxBus could still hold, and reaches the tab's fragment by its tag and the selected
 * portfolio page through the pager adapter. Some gestures are driven directly rather than through
 * a real pull: raw touch events load the next page, the swipe layout's refresh listener is called
 * by reflection, and the signal page's web view client is handed a link.
 */
package com.talneren.colorfulfund.fragment.fortunemanager;

import static com.talneren.colorfulfund.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityImagePager;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.activity.fund.ZRActivityAdjustFundDetail;
import com.talneren.colorfulfund.activity.fund.ZRActivityFortuneMgr;
import com.talneren.colorfulfund.activity.fund.ZRActivityFundDetail;
import com.talneren.colorfulfund.activity.fund.ZRActivityFundDynamic;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupNetValue;
import com.talneren.colorfulfund.activity.fund.ZRActivityLocationRecord;
import com.talneren.colorfulfund.adapter.PagerFragmentAdapter;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.support.AppInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** A6, A7 from the app's start against the backend stand-in: portfolio tabs, fund detail, net values, adjustments, manager news, advisor chat. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the news needs the default user's adjustments not yet followed
public class FortuneManagerTest {
    private final AppHarness app = new AppHarness();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** Welcome (guide seen; auto-login as the default user when asked) to the main screen. */
    private ZRActivityMain main(boolean loggedIn) throws Exception {
        RxBus.getInstance().removeSticky(Integer.class); // a tab index another test posted would pick the portfolio
        return app.start(loggedIn ? "13800000001" : null, -1);
    }

    private ZRFragmentFortuneManager tab(boolean loggedIn) throws Exception {
        ZRActivityMain main = main(loggedIn);
        // Tapping the tab widget's child at index 1 opens the tab whose fragment is added under
        // the tag tab1_0.
        AppHarness.tap(main.tabWidget.getChildAt(1));
        app.run(3000);
        return (ZRFragmentFortuneManager) main.getSupportFragmentManager().findFragmentByTag("tab1_0");
    }

    private static ZRFragmentFortuneContainer page(ZRFragmentFortuneManager f) {
        // Asks the adapter for the item at the pager's current position, so the result is the page
        // of whichever portfolio tab is selected.
        return (ZRFragmentFortuneContainer) ((PagerFragmentAdapter) f.viewPager.getAdapter()).getItem(f.viewPager.getCurrentItem());
    }

    /** Scrolls the list to its end and drags upwards, as a user loads the next page. */
    private void pullUp(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.list_view);
        // Selecting the last row first puts the list at its end, so the upward drag counts as a
        // pull past the bottom.
        list.setSelection(list.getCount() - 1);
        app.run(200);
        View swipe = a.findViewById(R.id.swipe_refresh_layout);
        long t = SystemClock.uptimeMillis();
        // One stroke through the swipe layout at x 100: down at y 400, a move to y 100 at 50 ms,
        // and up at 100 ms. That is a 300-pixel drag upwards.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        app.run(2000);
    }

    /** The user pulls the list down: the swipe layout's refresh listener runs. */
    private void pullDown(View swipe) throws Exception {
        // Reads SwipeRefreshLayout's private mListener and calls its onRefresh, as a completed
        // pull-down would. This throws NoSuchFieldException if the field has another name, and
        // NullPointerException if no listener was set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        app.run(2500);
    }

    /**
     * A pre-order depth-first search: v itself is tested before its children, and the first match
     * wins. It returns null when nothing matches. For a list, only its attached child views are
     * searched.
     */
    private static View find(View v, Predicate<View> wanted) {
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** The card of the news list that shows text, scrolled into view. */
    private View cardOf(RecyclerView recycler, String text) {
        // Each position is scrolled to and given 100 ms so the RecyclerView binds and lays out its
        // holder. findViewHolderForAdapterPosition gives null for a position that is not laid out.
        // If no card shows the text, an AssertionError names that text.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            app.run(100);
            View card = recycler.findViewHolderForAdapterPosition(i).itemView;
            if (AppHarness.visibleTexts(card).contains(text)) return card;
        }
        throw new AssertionError("no card " + text);
    }

    @Test
    public void tabsShowPortfoliosAndNetValuesPage() throws Exception {
        ZRFragmentFortuneManager f = tab(false);
        assertEquals(Arrays.asList("稳健增值组合", "进取成长组合", "教育金组合", "心愿组合"), AppHarness.visibleTexts(f.tabView));
        ZRFragmentFortuneContainer p = page(f);
        assertEquals("近一年收益", p.textRecentNYearYields.getText().toString());
        assertEquals("更多净值详情>", p.tvMore.getText().toString());

        Activity nav = app.click(p.tvMore, 2000);
        assertTrue(nav instanceof ZRActivityGroupNetValue);
        ListView list = (ListView) nav.findViewById(R.id.list_view);
        // Each page adds 20 net values, and the adapter holds one row more than the values. Two
        // pulls reach 60 values. A third pull adds nothing, so the history ends at 60.
        assertEquals(1 + 20, list.getAdapter().getCount());
        pullUp(nav);
        pullUp(nav);
        assertEquals(1 + 60, list.getAdapter().getCount());
        pullUp(nav);
        assertEquals(1 + 60, list.getAdapter().getCount());

        nav.finish();
        AppHarness.tap(p.middleTabView1); // the earnings chart: a full address, as the other tabs load
        // The chart address must begin with the backend host and carry an sid parameter.
        String chart = shadowOf(p.secondWebView).getLastLoadedUrl();
        assertTrue(chart, chart.startsWith(ZRApiInit.getInstance().getHost()) && chart.contains("sid="));
        Bundle state = new Bundle(); // Home: the system saves the main screen and parcels its state
        // Saves the main screen's state through its controller. writeToParcel throws if any saved
        // value cannot be parcelled, which is what the test is checking.
        app.screens.stream().filter(c -> c.get() == f.getActivity()).findFirst().get().saveInstanceState(state);
        state.writeToParcel(Parcel.obtain(), 0);
    }

    @Test
    public void fundListPopupOpensFundDetail() throws Exception {
        ZRFragmentFortuneContainer p = page(tab(false));
        app.click(p.tabFundDetail, 100);
        assertTrue(p.getFundDetailPopup().isShowing());
        ListView funds = (ListView) p.getFundDetailPopup().getContentView().findViewById(R.id.list_view);
        // The popup lists three funds. The first opens a detail showing its name and its latest
        // net value with four decimals.
        assertEquals(3, funds.getAdapter().getCount());
        AppHarness.tapItem(funds, 0);
        Activity detail = app.run(2000);
        assertTrue(detail instanceof ZRActivityFundDetail);
        assertEquals("招商产业债券A", text(detail, R.id.text_fund_name));
        assertEquals("1.3270", text(detail, R.id.text_fund_latestnet));

        BridgeWebView chart = (BridgeWebView) detail.findViewById(R.id.bridge_webview);
        // setWebVHeight sets the chart height as a fraction of the screen width. With 0.5 and a
        // 1080-pixel width, that is 1080 / 2 = 540 pixels, using integer division.
        chart.callHandler("setWebVHeight", "0.5", "");
        app.run(100);
        assertEquals(AppInfo.getScreenWidth() / 2, chart.getLayoutParams().height);
        // ll_auto starts at height 0. It has a positive height once the arrow is tapped and 2.5
        // seconds have passed.
        assertEquals(0, detail.findViewById(R.id.ll_auto).getLayoutParams().height);
        app.click(detail, R.id.rl_arrow, 2500);
        assertTrue(detail.findViewById(R.id.ll_auto).getLayoutParams().height > 0);

        Activity web = app.click(detail, R.id.img_ym_detail, 500);
        assertTrue(web instanceof ZRActivityPullToRefreshWebView);
        assertEquals("盈米财富", text(web, R.id.tv_toolbar_title));
        // Pulling down on this web screen reloads its web view exactly once.
        pullDown(web.findViewById(R.id.swipe_refresh_layout));
        assertEquals(1, shadowOf((WebView) web.findViewById(R.id.webview)).getReloadInvocations());
    }

    /** Opens the adjust-signal page of the first row of the position-adjust history of the shown portfolio. */
    private ZRActivityAdjustFundDetail signalPage(ZRFragmentFortuneContainer p) {
        // middleTabView3 switches the more link to the adjust records.
        app.click(p.middleTabView3, 100);
        assertEquals("更多调仓记录>", p.tvMore.getText().toString());
        Activity record = app.click(p.tvMore, 2000);
        assertTrue(record instanceof ZRActivityLocationRecord);
        ListView list = (ListView) record.findViewById(R.id.list_view);
        // Position 1 of the record list, not 0, is tapped to open the signal page.
        AppHarness.tapItem(list, 1);
        return (ZRActivityAdjustFundDetail) app.run(1000);
    }

    /** The page's "follow" link, as the page sends it. */
    private static void askToFollow(ZRActivityAdjustFundDetail signal) {
        // The page's web view is found as the first child of rl_web_container.
        WebView web = (WebView) ((ViewGroup) signal.findViewById(R.id.rl_web_container)).getChildAt(0);
        // An anchor hit-test result is set before the client is called, as after a tap on a link.
        // The link uses the colorfulfund scheme with a tipmsg parameter, and the dialog that opens
        // is checked for its message.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, ""));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "colorfulfund://AdjustFundToAdjust?tipmsg=%E8%B7%9F%E9%9A%8F");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("跟随", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void signalPageFollowsAdjustment() throws Exception {
        ZRActivityAdjustFundDetail signal = signalPage(page(tab(true)));
        WebView web = (WebView) ((ViewGroup) signal.findViewById(R.id.rl_web_container)).getChildAt(0);
        // When logged in, the signal page's address carries login=1.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("login=1"));
        askToFollow(signal);
        // Confirming the dialog follows the adjustment. Success shows a toast and reloads the page
        // once.
        app.confirm(2000);
        assertEquals("调仓成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void signalPageOfAPortfolioNotHeldShowsTheError() throws Exception {
        ZRFragmentFortuneManager f = tab(true);
        // The second portfolio tab is one the default user does not hold, so following its signal
        // ends in an error dialog instead of a toast.
        AppHarness.tap(f.tabView.getChildAt(1));
        app.run(1000);
        askToFollow(signalPage(page(f)));
        app.confirm(2000);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您未持有该组合，无需调仓", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void managerNewsOpensReportAndAdjustSignal() throws Exception {
        ZRFragmentFortuneManager f = tab(true);
        // tv_fund_dynamic opens the news timeline. A report card opens a web screen titled after
        // the news, and the card showing 立即调仓 opens the signal page.
        Activity news = app.click(f.getView().findViewById(R.id.tv_fund_dynamic), 2000);
        assertTrue(news instanceof ZRActivityFundDynamic);
        RecyclerView recycler = (RecyclerView) news.findViewById(R.id.time_line_recycler);
        Activity report = app.click(cardOf(recycler, "投资简报"), 500);
        assertTrue(report instanceof ZRActivityPullToRefreshWebView);
        assertEquals("管家动态", text(report, R.id.tv_toolbar_title));
        Activity signal = app.click(cardOf(recycler, "立即调仓"), 500);
        assertTrue(signal instanceof ZRActivityAdjustFundDetail);
        assertEquals("调仓信号", text(signal, R.id.tv_toolbar_title));
    }

    @Test
    public void advisorChatShowsMessagesAndOlderPages() throws Exception {
        ZRActivityMain main = main(false);
        Activity chat = app.click(main, R.id.layout_message, 2000);
        assertTrue(chat instanceof ZRActivityFortuneMgr);
        ListView list = (ListView) chat.findViewById(R.id.list_view);
        // When logged out, the chat shows 10 messages. One pull-down loads two older ones, giving
        // 12. A second pull finds nothing more, shows a toast and keeps the count at 12.
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(AppHarness.visibleTexts(list).contains("三月投资简报已发布。"));
        // The list is put at its top before each pull.
        list.setSelection(0);
        pullDown(chat.findViewById(R.id.swipe_layout));
        assertEquals(12, list.getAdapter().getCount());
        list.setSelection(0);
        pullDown(chat.findViewById(R.id.swipe_layout));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getCount());
        // After scrolling to the end, the first image among the list's attached views opens the
        // image pager with the report picture. The first 查看详情 text opens the web screen for the
        // adjustment of P001.
        list.setSelection(list.getCount() - 1);
        app.run(200);
        Activity pager = app.click(find(list, v -> v instanceof ImageView), 500);
        assertTrue(pager instanceof ZRActivityImagePager);
        assertTrue(pager.getIntent().getStringArrayExtra("image_list")[0].endsWith("files/report-2024-03.png"));
        pager.finish();
        Activity web = app.click(find(list, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("查看详情")), 500);
        assertTrue(web instanceof ZRActivityWebView);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("page/adjust-P001"));
        web.finish();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.text_report).getVisibility());
        // text_report stays visible when logged out, and tapping it leads to the login screen.
        assertTrue(app.click(chat, R.id.text_report, 500) instanceof ZRActivityLogin);
    }
}
