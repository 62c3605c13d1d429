/*
 * Hosts the four bottom tabs as fragments kept alive in one container. A tab change, a
 * login-status broadcast or a new launch intent all go through switchFragment plus
 * tabWidget.setTabsDisplay, so the tab bar and the visible fragment stay in step. The screen also
 * shows the login screen when SessionManager reports a lost session. It also opens the
 * fortune-manager chat when the launch intent asks for it.
 */
package com.talneren.colorfulfund.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fund.ZRActivityFortuneMgr;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.fragment.fortunegroup.ZRFragmentFortuneGroupList;
import com.talneren.colorfulfund.fragment.fortunemanager.ZRFragmentFortuneManager;
import com.talneren.colorfulfund.fragment.main.ZRFragmentMain;
import com.talneren.colorfulfund.fragment.mine.ZRFragmentMine;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.view.ZRTabWidget;

/**
 * 主页：首页(0)、财富管家(1)、基金圈(2)、我的(3)
 */
public class ZRActivityMain extends ZRActivityBase {

    /**
     * True from initData until onDestroy, letting other code see whether the main screen exists.
     */
    public static boolean isRunning;

    private static final int TAB_COUNT = 4;

    public ZRTabWidget tabWidget;

    /**
     * Logging out (kLoginStatus false) brings the home tab back.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false, so only broadcasts marked as a login leave the
            // current tab alone.
            if (!intent.getBooleanExtra("kLoginStatus", false)) {
                switchFragment(0);
                tabWidget.setTabsDisplay(0);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        isRunning = true;
        tabWidget = (ZRTabWidget) findViewById(R.id.tab_widget);
        tabWidget.setOnTabSelectedListener(this::switchFragment);
        IntentFilter filter = new IntentFilter(LoginStatus.loginSuccessAction);
        // From API 33 the not-exported flag keeps broadcasts from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(loginReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, filter);
        }
        // SessionManager posts tag 2 when the session is lost and auto-login failed: log in again.
        RxBus.getInstance().observeTagged(2, Boolean.class).compose(bindToLifecycle())
                .subscribe(relogin -> startLoginActivity(this));
        showPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so a later getIntent returns the newest launch, not the first one.
        setIntent(intent);
        showPage(intent);
    }

    /**
     * Shows the tab given by fragmentId (home when absent); a push for the fortune manager opens
     * its chat screen on top.
     */
    private void showPage(Intent intent) {
        // A fragmentId outside 0 to 3 adds no fragment and hides every existing one.
        int index = intent.getIntExtra("fragmentId", 0);
        switchFragment(index);
        tabWidget.setTabsDisplay(index);
        if ("Jump2FortuneMgrPage".equals(intent.getStringExtra("Jump2WhichPage"))) {
            startActivity(new Intent(this, ZRActivityFortuneMgr.class));
        }
    }

    /**
     * Shows the fragment of the tab at index (tag "tab<index>_0"), adding it on first use, and hides
     * the others. The home tab's ZRFragmentMain hosts the evaluate and config parts.
     */
    public void switchFragment(int index) {
        // Example: the first call is with index 0, then switchFragment(2) runs. tab0_0 exists and
        // is hidden, tab1_0 is absent and skipped, tab2_0 is absent and added, and tab3_0 is
        // skipped. Going back to 2 later only shows the existing fragment, so each tab's fragment
        // and its state survive switches.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment fragment = fm.findFragmentByTag("tab" + i + "_0");
            if (fragment == null) {
                if (i == index) {
                    ft.add(R.id.fl_content, createFragment(i), "tab" + i + "_0");
                }
            } else if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        // Committing now makes the added fragment findable by tag on the next call; allowing state
        // loss lets the broadcast receiver switch tabs even after the state is saved.
        ft.commitNowAllowingStateLoss();
    }

    private static Fragment createFragment(int tab) {
        switch (tab) {
            case 0:
                return ZRFragmentMain.newInstance();
            case 1:
                return ZRFragmentFortuneManager.newInstance("");
            case 2:
                return ZRFragmentFortuneGroupList.newInstance("");
            // Tab 3 and any other index give the mine fragment.
            default:
                return new ZRFragmentMine();
        }
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        // Pairs with the registration in initData.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
