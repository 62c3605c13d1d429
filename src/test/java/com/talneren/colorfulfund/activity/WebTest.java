/*
 * Exercises the in-app web screen reached by real navigation: most tests open ZRActivityWebView by
 * tapping through the mine tab, then play the WebView's part by hand through Robolectric shadows.
 * loaded fakes a finished page, open feeds a URL to the WebViewClient as the page would, and js
 * answers the last script the app evaluated, so each assertion sees how the app reacts to one page
 * event. Toolbar buttons come from the title JSON answered to TellAppShareTitle(), and several
 * commands detour through login or share-app checks before acting.
 */
package com.talneren.colorfulfund.activity;

import static com.talneren.colorfulfund.AppHarness.text;
import static com.talneren.colorfulfund.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.activity.ZRActivitySimulateApplyPurchase;
import com.talneren.colorfulfund.activity.mine.ZRActivityHelp;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.share.ShareListener;
import com.talneren.colorfulfund.share.email.EmailShareSender;
import com.talneren.colorfulfund.share.sms.SmsShareSender;
import com.talneren.colorfulfund.share.weixin.UPWeixinActivity;
import com.talneren.colorfulfund.support.AppInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A16/A17 from the app's start against the backend stand-in: web pages, their commands, sharing, my report list. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Answer to TellAppShareTitle(): a page title plus two toolbar functions in order, inviteShare
     * and myReport, which toolbarButton(a, 0) and toolbarButton(a, 1) reach below.
     */
    private static final String SHARE_TITLE = "{\"title\":\"邀请好友\",\"functionArray\":[{\"showTitle\":\"分享\",\"jsName\":\"inviteShare\",\"operationType\":\"1\"},"
            + "{\"showTitle\":\"我的报告\",\"jsName\":\"myReport\",\"operationType\":\"2\"}]}";
    private final AppHarness app = new AppHarness();
    /**
     * Application context whose shadow records activities started from it, read back with
     * getNextStartedActivity, and whose package manager the share checks consult.
     */
    private final Application ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** Mine tab (logged in) → 邀请好友: a page without a title extra, activityType 1. */
    private ZRActivityWebView invitePage() throws Exception {
        return (ZRActivityWebView) app.click(app.start("13800000001", 3), R.id.rl_invite_friend, 500);
    }

    /** Mine tab (logged out) → 关于我们 → 加入我们. */
    private ZRActivityWebView joinUsPage() throws Exception {
        return (ZRActivityWebView) app.click(app.click(app.start(null, 3), R.id.rl_about_us, 500), R.id.rl_join_us, 500);
    }

    /**
     * Builds an address on the configured host, e.g. page("report") gives the host followed by
     * "page/report"; loaded URLs are compared against it.
     */
    private static String page(String name) {
        return ZRApiInit.getInstance().getHost() + "page/" + name;
    }

    /** What the WebView does once it shows the url it was told to load last: a history entry, then the client's callbacks. */
    private static void loaded(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        // Order matters: the entry goes into history before doUpdateVisitedHistory, and
        // onPageFinished comes last; the tests read TellAppShareTitle() as the script the app
        // evaluates after it.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, url, false);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** The page asks to go to url (a link or a script's location change). */
    private static boolean open(WebView web, String url) {
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** The page answers the script the app ran last; returns that script. */
    private static String js(WebView web, String answer) {
        // The script is read before answering, since the answer may make the app evaluate another
        // one.
        String script = shadowOf(web).getLastEvaluatedJavascript();
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
        return script;
    }

    private static View toolbarButton(Activity a, int i) {
        ViewGroup right = a.findViewById(R.id.rl_toolbar_right);
        // The right slot holds the buttons either inside one wrapper group or directly; i follows
        // the order of functionArray in the title JSON.
        return right.getChildAt(0) instanceof ViewGroup ? ((ViewGroup) right.getChildAt(0)).getChildAt(i) : right.getChildAt(i);
    }

    @Test
    public void pageLoadsWalksHistoryAndSendsOtherSchemesOut() throws Exception {
        ZRActivityWebView a = invitePage();
        WebView web = a.webView;
        // The start URL puts the session id right after the invite address and ends with the
        // logged-in account's user id.
        String start = shadowOf(web).getLastLoadedUrl();
        assertTrue(start, start.startsWith(ZRApiInit.getInstance().getInviteuserforappUrl() + "?sid=") && start.endsWith("&userID=10001"));
        assertTrue(start, start.contains("&marketid=official&"));
        loaded(web);
        // Once the page finishes, the toolbar shows the WebView's own title.
        assertEquals(web.getTitle(), text(a, R.id.tv_toolbar_title));

        // FundListJumpToReport loads its url parameter in the same WebView; the back button then
        // walks history back to the start page instead of closing the screen.
        assertTrue(open(web, "colorfulfund://FundListJumpToReport?url=" + page("report")));
        assertEquals(page("report"), shadowOf(web).getLastLoadedUrl());
        loaded(web);
        app.click(a, R.id.img_toolbar_back, 100);
        assertEquals(start, web.getUrl());
        assertFalse(a.isFinishing());

        // A page on the app's host stays in the WebView and starts nothing, while a foreign scheme
        // returns false and goes out as an ACTION_VIEW intent carrying the same URI.
        assertTrue(open(web, page("rules")));
        assertEquals(page("rules"), shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(ctx).getNextStartedActivity());
        assertFalse(open(web, "weixin://dl/chat"));
        Intent out = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://dl/chat", out.getDataString());
        // An array so the anonymous handler can set it; the SslError argument is null because only
        // the handler's cancel is checked.
        boolean[] cancelled = {false};
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void pageSetsTitleAndButtonsOrHidesTheToolbar() throws Exception {
        ZRActivityWebView a = invitePage();
        loaded(a.webView);
        // The title answer sets the toolbar title and lays out one button per function, here two
        // in one wrapper.
        assertEquals("TellAppShareTitle()", js(a.webView, SHARE_TITLE));
        assertEquals("邀请好友", text(a, R.id.tv_toolbar_title));
        assertEquals(2, ((ViewGroup) toolbarButton(a, 0).getParent()).getChildCount());
        loaded(a.webView); // a reload puts the same two buttons up again, not two more
        js(a.webView, SHARE_TITLE);
        // Counted on the slot itself: after the second answer it still holds a single wrapper, so
        // the old buttons were replaced.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.rl_toolbar_right)).getChildCount());
        // The Android command carries the same JSON in its x parameter; activityIsOver true sets
        // the title and hides the whole toolbar.
        open(a.webView, "colorfulfund://TellAppShareTitleForAndroid?x={\"title\":\"活动已结束\",\"activityIsOver\":true}");
        assertEquals("活动已结束", text(a, R.id.tv_toolbar_title));
        assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void commandsNeedingLoginOpenLoginThenThePageReloads() throws Exception {
        // Started logged out, so the experience-gold command needs a login first.
        ZRActivityWebView a = joinUsPage();
        WebView web = a.webView;
        String start = shadowOf(web).getLastLoadedUrl();
        // Moving to a second page makes the reload check meaningful: after login the WebView loads
        // the start URL again, not joinus_more.
        open(web, page("joinus_more"));
        String attend = "colorfulfund://experiencegoldAttendUrl?amount=8888&userDuration=3";
        open(web, attend);
        Activity login = app.run(500);
        assertTrue(login instanceof ZRActivityLogin);
        type(login, R.id.item_mobile, "13800000001");
        type(login, R.id.edt_password, "abc123");
        app.click(login, R.id.btn_login, 2000);
        assertEquals(start, shadowOf(web).getLastLoadedUrl());

        // Once logged in the same command opens the simulated purchase, with amount and
        // userDuration copied from the URL and the poCode taken from the API configuration.
        open(web, attend);
        Activity simulate = app.run(500);
        assertTrue(simulate instanceof ZRActivitySimulateApplyPurchase);
        assertEquals("8888", simulate.getIntent().getStringExtra("amount"));
        assertEquals("3", simulate.getIntent().getStringExtra("userDuration"));
        assertEquals(ZRApiInit.getInstance().getExperienceBenfitPoCode(), simulate.getIntent().getStringExtra("poCode"));
    }

    @Test
    public void pageCommandsOpenTheirScreens() throws Exception {
        ZRActivityWebView a = invitePage();
        WebView web = a.webView;
        String start = shadowOf(web).getLastLoadedUrl();
        loaded(web);
        // getsid evaluates the x parameter as a function called with the quoted session id, e.g.
        // takeSid('<sid>').
        open(web, "colorfulfund://getsid?x=takeSid");
        assertEquals("takeSid('" + AppInfo.getSid() + "')", shadowOf(web).getLastEvaluatedJavascript());
        // Moving to the same URL on localhost leaves the start page's host; getsid then does not
        // call otherSid, so a page on another host does not receive the session id.
        open(web, start.replace(Uri.parse(start).getHost(), "localhost"));
        open(web, "colorfulfund://getsid?x=otherSid");
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().startsWith("otherSid"));

        // jump2ForHelpHtml opens the help screen with its url parameter as the url extra.
        open(web, "colorfulfund://jump2ForHelpHtml?url=" + page("help"));
        Activity help = app.run(500);
        assertTrue(help instanceof ZRActivityHelp);
        assertEquals(page("help"), help.getIntent().getStringExtra("url"));
        // No QQ app is installed at this point, so joining the group only shows a toast.
        open(web, "colorfulfund://joinqqgroupForJoin");
        assertEquals("您尚未安装QQ客户端！", ShadowToast.getTextOfLatestToast());
        open(web, "colorfulfund://bannerToDuocaibao");
        assertTrue(app.run(1000) instanceof ZRActivityDuoCaiBao);

        // fundId=2 returns to the main screen, shows the tab1_0 fragment and pages its view pager
        // to item 2.
        open(web, "colorfulfund://jump2ForPofund?fundId=2");
        ZRActivityMain main = (ZRActivityMain) app.run(3000);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1_0").isVisible());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void shareFromPageThroughTheDialog() throws Exception {
        ZRActivityWebView a = invitePage();
        WebView web = a.webView;
        loaded(web);
        js(web, SHARE_TITLE);
        // The first toolbar button opens the share bottom sheet, found by its fragment tag.
        AppHarness.tap(toolbarButton(a, 0));
        app.run(100);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        AppHarness.tap(dialog.getDialog().findViewById(R.id.btn_share_weixin));
        // A share answer arriving right after the previous share adds no toast, as the QQ step
        // below shows; answering the same script again after a pause does, so the 820 ms sleeps
        // space the shares apart.
        Thread.sleep(820);
        String content = "{\"title\":\"多彩基金\",\"shareDescription\":\"送你体验金\",\"icon\":\"" + ZRApiInit.getInstance().getHost()
                + "files/ads.png\",\"shareUrl\":\"" + page("invite") + "\"}";
        // Choosing WeChat evaluates inviteShare('wechat'); once the page answers with the share
        // content, the missing WeChat app is reported by toast.
        assertEquals("inviteShare('wechat')", js(web, content));
        assertEquals("您尚未安装微信客户端", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        open(web, "colorfulfund://inviteUserForShareUrlToQQ?x=inviteShare");
        assertEquals("inviteShare('qq')", js(web, content));
        assertEquals(toasts, ShadowToast.shownToastCount());
        Thread.sleep(820);
        js(web, content);
        assertEquals("您尚未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        Thread.sleep(820);
        open(web, "colorfulfund://inviteUserForShareUrlToSina?x=inviteShare");
        assertEquals("inviteShare('sina')", js(web, content));
        assertEquals("您尚未安装微博客户端", ShadowToast.getTextOfLatestToast());

        // Installing QQ and Weibo packages in the shadow package manager changes both outcomes:
        // the Weibo share now starts an activity, and QQ fails later with a different message.
        for (String p : new String[]{"com.tencent.mobileqq", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(ctx.getPackageManager()).installPackage(info);
        }
        Thread.sleep(820);
        // Content passed directly in x goes straight to sharing, following the Sina choice made
        // before; the intent it starts is then delivered back to the web screen through newIntent,
        // as the returning app would.
        open(web, "colorfulfund://TellAppShareConForAndroid?x=" + content);
        Intent weiboResult = shadowOf(ctx).getNextStartedActivity();
        // app.screens holds the controllers of the opened screens; only the web screen's
        // controller gets the intent.
        for (ActivityController<? extends Activity> c : app.screens) {
            if (c.get() == a) c.newIntent(weiboResult);
        }
        assertEquals("微博不支持此分享", ShadowToast.getTextOfLatestToast());
        Thread.sleep(820);
        open(web, "colorfulfund://inviteUserForShareUrlToQQ?x=inviteShare");
        js(web, content);
        assertEquals("未安装手机QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatResultGoesToTheSharingPage() throws Exception {
        ZRActivityWebView a = invitePage();
        open(a.webView, "colorfulfund://inviteUserForShareUrlToWeChat?x=inviteShare");
        Thread.sleep(820);
        js(a.webView, "{\"title\":\"多彩基金\",\"shareUrl\":\"" + page("invite") + "\"}");
        // The manifest aliases the package's wxapi.WXEntryActivity, the entry WeChat calls back,
        // to UPWeixinActivity.
        ComponentName wxEntry = new ComponentName(ctx, ctx.getPackageName() + ".wxapi.WXEntryActivity");
        assertEquals(UPWeixinActivity.class.getName(), ctx.getPackageManager().getActivityInfo(wxEntry, 0).targetActivity);
        // With no extras the activity finishes at once with a failure toast; a valid response
        // finishes it with success, and a user cancel reports cancellation.
        assertTrue(app.launch(UPWeixinActivity.class, new Intent()).isFinishing());
        assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(app.launch(UPWeixinActivity.class, weChatResult(BaseResp.ErrCode.ERR_OK)).isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        app.launch(UPWeixinActivity.class, weChatResult(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
    }

    /** The intent WeChat sends back after a share, as its SDK builds and checks it. */
    private static Intent weChatResult(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // errCode is the only response field set, and it picks the toast expected above: ERR_OK
        // for success, ERR_USER_CANCEL for cancel.
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
    }

    @Test
    public void smsAndEmailShareOpenTheComposer() throws Exception {
        // The senders only need an activity to start from, so the main screen is enough.
        ZRActivityMain main = app.start(null, -1);
        StringBuilder got = new StringBuilder();
        ShareListener listener = new ShareListener() {
            public void onComplete(int type) { got.append("ok").append(type).append(' '); }
            public void onError(int type, int errorCode, String errorMsg) { got.append("error").append(type).append(':').append(errorCode); }
            public void onCancel(int type) { got.append("cancel").append(type); }
        };
        // The type argument, 3 for this sender and 4 for email below, is echoed into the listener
        // calls, so got records which sender answered and how.
        new SmsShareSender().share(main, 3, listener, "来多彩基金");
        Intent sms = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("来多彩基金", sms.getStringExtra("sms_body"));
        new EmailShareSender().share(main, 4, listener, "来多彩基金");
        Intent mail = shadowOf(ctx).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("来多彩基金", mail.getStringExtra(Intent.EXTRA_TEXT));
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // third SMS share reaches onError with 10002 instead of onComplete.
        shadowOf(ctx).checkActivities(true);
        new SmsShareSender().share(main, 3, listener, "来多彩基金");
        assertEquals("ok3 ok4 error3:10002", got.toString());
    }

    @Test
    public void myReportListAfterLogin() throws Exception {
        // Started logged out, so the myReport button first leads to login.
        ZRActivityWebView a = joinUsPage();
        loaded(a.webView);
        js(a.webView, SHARE_TITLE);
        Activity login = app.click(toolbarButton(a, 1), 500);
        assertTrue(login instanceof ZRActivityLogin);
        type(login, R.id.item_mobile, "13800000001");
        type(login, R.id.edt_password, "abc123");
        app.click(login, R.id.btn_login, 2000);
        // After login the same button evaluates myReport(); the page's url answer opens the report
        // list screen.
        AppHarness.tap(toolbarButton(a, 1));
        assertEquals("myReport()", js(a.webView, "{\"url\":\"" + page("myreports") + "\"}"));
        Activity list = app.run(500);
        assertTrue(list instanceof ZRActivityMyReportList);
        assertEquals("我的报告", text(list, R.id.tv_toolbar_title));
        // The list's WebView is the first child of rl_web_container and has loaded the url from
        // the answer.
        WebView listWeb = (WebView) ((ViewGroup) list.findViewById(R.id.rl_web_container)).getChildAt(0);
        assertEquals(page("myreports"), shadowOf(listWeb).getLastLoadedUrl());
        // A link from the list opens a new web screen, which appends the session id as a query and
        // clears history once the page has loaded.
        open(listWeb, page("report-1"));
        ZRActivityWebView report = (ZRActivityWebView) app.run(500);
        assertTrue(shadowOf(report.webView).getLastLoadedUrl().startsWith(page("report-1") + "?sid="));
        loaded(report.webView);
        assertTrue(shadowOf(report.webView).wasClearHistoryCalled());
    }
}
