/*
 * Drives the main screen through AppHarness and checks four things: the home feed's texts, the
 * unread-message badge across log-in states, the portfolio picker, and the search and scene
 * entrances. AppHarness starts the app, clicks views and lets time pass in fixed millisecond
 * steps. Each test starts its own main activity with app.start and reads views by id. The helper
 * tab finds a header tab by its text, and comeBack replays a pause and resume on the main screen.
 * Tests that open another screen check the activity app.click returns, or, for the icon grid, the
 * next intent the application recorded.
 */
package com.talneren.colorfulfund.fragment.main;

import static com.talneren.colorfulfund.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleColumn;
import com.talneren.colorfulfund.activity.fund.ZRActivityFortuneMgr;
import com.talneren.colorfulfund.activity.fund.ZRActivityFundSearch;
import com.talneren.colorfulfund.activity.scene.ZRActivityEduGuide;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.presenter.CountPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A4 from the app's start against the backend stand-in: home feed, message badge, portfolio picker, search and scene entrances. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A fresh harness for each test, since JUnit builds a new instance of the class for every test
     * method; tearDown calls closeAll on it after each test, whether the test passed or failed.
     */
    private final AppHarness app = new AppHarness();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** The tab of the home header with this title. */
    private static View tab(Activity a, String title) {
        // Only direct children of layout_tabs are searched, and each is cast to TextView, so a
        // child of another type fails with ClassCastException; the first exact text match wins,
        // and no match fails the test with the missing title.
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.layout_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) return tabs.getChildAt(i);
        }
        throw new AssertionError("no tab " + title);
    }

    /** The user leaves the app and comes back to the home tab. */
    private void comeBack(Activity main) {
        // Matches the controller by identity with the given activity and pauses and resumes only
        // that one, so the home screen runs its resume work again; app.run(2000) then lets that
        // work finish before the caller asserts.
        for (ActivityController<? extends Activity> screen : app.screens) {
            if (screen.get() == main) screen.pause().resume();
        }
        app.run(2000);
    }

    @Test
    public void feedShowsBannersIconsTabsAndPosts() throws Exception {
        ZRActivityMain main = app.start(null, -1);
        List<String> texts = texts(main);
        // The whole text list is the failure message, so a missing post title shows what the feed
        // did contain.
        assertTrue(texts.toString(), texts.contains("组合调仓是怎么回事"));
        assertTrue(texts.contains("教育金") && texts.contains("心愿"));
        assertTrue(texts.contains("基金诊断") && texts.contains("组合配置"));
        assertTrue(texts.contains("搜一搜，看看你的基金好不好"));
        // The banner's tips list must hold exactly one entry, so an extra banner or a missing one
        // changes this string.
        assertEquals("[多彩宝]", ((BGABanner) main.findViewById(R.id.banner_main)).getTips().toString());

        // a post's tag opens that tag's post list
        ViewGroup tags = (ViewGroup) ((ViewGroup) main.findViewById(R.id.lv_posts)).getChildAt(0).findViewById(R.id.view_tags);
        // The first tag of the first post row is clicked; the opened activity's intent must carry
        // both the tag's title and its id, and getLongExtra's default of 0 makes a missing tagId
        // fail against 1.
        Activity column = app.click(tags.getChildAt(0).findViewById(R.id.text_channel), 500);
        assertTrue(column instanceof ZRActivityArticleColumn);
        assertEquals("投资入门", column.getIntent().getStringExtra("title"));
        assertEquals(1L, column.getIntent().getLongExtra("tagId", 0));
    }

    @Test
    public void unreadBadgeCountsAndResets() throws Exception {
        // A count above 99 is shown capped, so 100 gives "99+"; this is checked on a bare
        // presenter with no view, before any screen starts.
        assertEquals("99+", new CountPresenter<>(ctx, null).formatMessageCount(100));
        ZRActivityMain main = app.start(null, -1);
        TextView badge = (TextView) main.findViewById(R.id.tv_unread_count);
        // With nobody logged in, the badge starts hidden.
        assertEquals(View.GONE, badge.getVisibility());

        // the app counts the user as logged in but the server knows no session: its message shows, no badge
        ZRDataEngine.getInstance().setPersonalInfo(PersonalInfo.getInstance());
        comeBack(main);
        // The server's refusal reaches the user as this toast, and the badge stays hidden.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, badge.getVisibility());

        // The callbacks are left empty; the test waits with app.run and then checks the badge
        // instead of the login result.
        ZRUserInfo.getInstance().doLogin(new ZRUserInfo.UserInfoCallBack() {
            @Override
            public void onUserInfo(Object result) {
            }

            @Override
            public void onUserInfoError(String errorMsg) {
            }
        }, "13800000001", "abc123");
        app.run(2000);
        comeBack(main);
        // Only after a real login followed by a new resume does the badge show.
        assertEquals(View.VISIBLE, badge.getVisibility());
        // the three advisor messages, and one per order other tests may have placed
        assertTrue(Integer.parseInt(badge.getText().toString()) >= 3);

        // Opening the message entry clears the count, so the badge is hidden once the message
        // screen is up.
        assertTrue(app.click(main, R.id.layout_message, 2000) instanceof ZRActivityFortuneMgr);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void pickerSwitchesPortfolioAndOpensItsTab() throws Exception {
        ZRActivityMain main = app.start(null, -1);
        // Opening the portfolio tab shows the picker with its default portfolio on the label.
        app.click(tab(main, "组合配置"), 2000);
        TextView label = (TextView) main.findViewById(R.id.tv_drag);
        assertEquals("稳健增值组合", label.getText().toString());

        View drag = main.findViewById(R.id.dragview);
        // The free width, the drag view's width less the label's, is split into three equal slots.
        // With a 400 px drag view and a 100 px label, slot is 100, and the touch below lands at x
        // 150: the label's centre moved one slot to the right.
        float slot = (drag.getWidth() - label.getWidth()) / 3f;
        // A lone ACTION_UP, with no down or move before it, is enough for the picker to take the
        // slot under the touch and change portfolio.
        drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, label.getWidth() / 2f + slot, 5, 0));
        assertEquals("进取成长组合", label.getText().toString());

        app.click(main, R.id.btn_search, 1000);
        // Both tab fragments stay added, with the home one hidden and the fortune one shown, so
        // switching tabs keeps the home fragment instead of removing it.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1_0").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0_0").isHidden());
        // the picked portfolio's page is the one shown
        View fortune = main.getSupportFragmentManager().findFragmentByTag("tab1_0").getView();
        // The pager's current page indexes the tab strip, so the strip child at that index must
        // show only the picked portfolio's name.
        int page = ((ViewPager) fortune.findViewById(R.id.view_pager)).getCurrentItem();
        assertEquals("[进取成长组合]", AppHarness.visibleTexts(((ViewGroup) fortune.findViewById(R.id.ll_tab_view)).getChildAt(page)).toString());
    }

    @Test
    public void searchEntranceAndSceneGuide() throws Exception {
        ZRActivityMain main = app.start(null, -1);
        assertTrue(app.click(main, R.id.layout_search, 500) instanceof ZRActivityFundSearch);

        GridView icons = (GridView) main.findViewById(R.id.gv_icons);
        // The grid tap does not go through app.click, so the started screen is read from the
        // application's shadow, which records each started intent; only the intent's target class
        // is checked.
        AppHarness.tapItem(icons, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZRActivityEduGuide.class.getName(), next.getComponent().getClassName());
    }
}
