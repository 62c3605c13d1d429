/*
 * Hosts one WebView page, whose start URL, title and activity type come from the launching intent,
 * and bridges that page to native screens. Every navigation passes through
 * shouldOverrideUrlLoading. URLs starting with colorfulfund are sent by substring to native
 * actions such as login-gated screens, sharing, the report list and JavaScript callbacks; http(s)
 * URLs load in place, and anything else goes to an ACTION_VIEW intent. After each load the page is
 * asked for a JSON config that sets the toolbar title and right-side buttons, and share buttons
 * call back into page JavaScript for share content before handing it to ShareManager. On KitKat
 * and later, script results return through evaluateJavascript; on older versions the page must
 * answer by navigating to a colorfulfund URL.
 */
package com.talneren.colorfulfund.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.activity.ZRActivitySimulateApplyPurchase;
import com.talneren.colorfulfund.activity.cardmanager.ZRActivityCardManage;
import com.talneren.colorfulfund.activity.mine.ZRActivityHelp;
import com.talneren.colorfulfund.activity.mine.ZRActivityMyProperty;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.share.ShareContent;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DebounceGuard;
import com.talneren.colorfulfund.support.ImageUrlUtils;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.support.ShareManager;
import com.talneren.colorfulfund.support.ToastUtil;
import com.talneren.colorfulfund.widget.KeyboardAdjuster;
import com.talneren.colorfulfund.widget.dialog.ShareDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZRActivityWebView extends ZRActivityToolBar implements ShareDialog.OnShareListener {

    /**
     * Created in setupWebView; stays null until initData runs, which is why canGoBack,
     * onSaveInstanceState, onRestoreInstanceState and onDestroy check it.
     */
    WebView webView;
    /**
     * One-shot flag read by doUpdateVisitedHistory: when true, the next history update clears the
     * back list and resets the flag. Set by checkWhichActivity and by every http link followed in
     * shouldOverrideUrlLoading.
     */
    private boolean clearHistoryPending;
    /**
     * Buttons parsed from the page's functionArray; cleared and rebuilt on every
     * parseActivityConfig call.
     */
    private List<FunctionItem> functionItems = new ArrayList<>();
    /**
     * Intent extra "activityType", default 0. Value 1 adds a userID parameter to the URL; values 1
     * and 3 change the pre-KitKat share call.
     */
    private int activityType;
    /**
     * Title from the intent; when empty, onPageFinished falls back to the page's own title.
     */
    private String title;
    /**
     * Start URL after buildUrlWithParams. Reloaded on login and RxBus events, and used by
     * isStartPageHost to gate getsid requests.
     */
    private String url = "";
    /**
     * Last channel chosen for sharing, normalised to non-null by invokeShareJs. It is read later
     * by the async share callback and by the TellAppShareConForAndroid branch.
     */
    String shareChannel;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 系统服务统一从 ApplicationContext 获取
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                return getApplicationContext().getSystemService(name);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        // Order matters: the toolbar must exist before readIntentExtras sets the title, the URL
        // must be read before setupWebView loads it, and subscribeEvents comes after the WebView
        // exists because its handlers call webView.loadUrl.
        initToolbar();
        readIntentExtras();
        initWebViewSetup();
        subscribeEvents();
        KeyboardAdjuster.attach(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeShareInfo();
        subscribeWeibo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Does not call setIntent, so getIntent, and therefore readIntentExtras, still sees the
        // launching intent's extras.
        super.onNewIntent(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                setTitleText(title);
            }
            url = intent.getStringExtra("url");
            activityType = intent.getIntExtra("activityType", 0);
            // Runs after activityType is read because buildActivityParams depends on it; the raw
            // extra in url is replaced by the decorated URL.
            url = buildUrlWithParams();
            checkWhichActivity(intent.getStringExtra("which_activity"));
        }
    }

    private void checkWhichActivity(String name) {
        // Only a launch from ZRActivityMyReportList sets the flag, so the first page's history
        // entry clears the back list and the back key leaves the activity instead of walking web
        // history.
        if(!TextUtils.isEmpty(name)
                && name.equals(ZRActivityMyReportList.class.getName())){
            clearHistoryPending = true;
        }else{
            clearHistoryPending = false;
        }
    }

    private void subscribeEvents() {
        // skip(1) drops the first value the login subject emits; each later true reloads the start
        // URL. onErrorResumeNext swaps an error for an empty stream, so the chain completes
        // instead of failing.
        ZRDataEngine.getInstance().subject_login_broadcast.subject.skip(1)
                .doOnNext(this::loadUrlOnLogin)
                .doOnError(ZRActivityWebView::logErrorMessage)
                .onErrorResumeNext(ZRActivityWebView::logErrorAndReturnDefault)
                .compose(bindToLifecycle())
                .subscribe();
        // Only true values on tag 0 pass the filter, and each one reloads the start URL. Both
        // subscriptions end with the activity lifecycle through bindToLifecycle.
        RxBus.getInstance().observeTagged(0, Boolean.class)
                .filter(ZRActivityWebView::toBoolean)
                .compose(bindToLifecycle())
                .subscribe(this::reloadUrl, ZRActivityWebView::logErrorMessageOnly);
    }

    /**
     * Loads only on login; a false value (logout) leaves the current page as it is.
     */
    void loadUrlOnLogin(Boolean isLogin) {
        if(isLogin){
            webView.loadUrl(url);
        }
    }

    static void logErrorMessage(Throwable throwable) {
        Logger.error(throwable.getLocalizedMessage());
    }

    /**
     * Logs the error, then returns an empty Observable so the login subscription completes instead
     * of propagating the error.
     */
    static rx.Observable logErrorAndReturnDefault(Throwable throwable) {
        Logger.error(throwable.getLocalizedMessage());
        return rx.Observable.empty();
    }

    /**
     * Identity predicate for filter: passes the event only when it is true.
     */
    static Boolean toBoolean(Boolean isLoggin){
        return isLoggin;
    }

    /**
     * The event value is ignored; the start URL is always reloaded.
     */
    void reloadUrl(Boolean result) {
        webView.loadUrl(url);
    }

    static void logErrorMessageOnly(Throwable throwable) {
        Logger.error(throwable.getLocalizedMessage());
    }

    protected String buildUrlWithParams() {
        return AppInfo.buildUrlWithExtra(url, buildActivityParams(activityType));
    }

    /**
     * Only type 1 yields parameters. For example, userId "42" gives "userID=42", and no personal
     * info gives "userID="; every other type returns "". The string is passed to
     * AppInfo.buildUrlWithExtra.
     */
    private String buildActivityParams(int activityType) {
        String params = "";
        switch (activityType) {
            case 1:
                params = "userID=" + (ZRDataEngine.getInstance().getPersonalInfo() == null ? ""
                        : ZRDataEngine.getInstance().getPersonalInfo().userId.get());
                break;
        }
        return params;
    }


    private void initWebViewSetup() {
        setupWebView();
    }

    private void setupWebView() {
        webView = addWebView(-1, -1);
        final WebSettings webSettings = webView.getSettings();
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        // App cache limit of 1024*1024*10 = 10485760 bytes, stored under the activity's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setDefaultTextEncodingName("UTF-8");
        String appCachePath = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 加载缓存
        webSettings.setAppCacheEnabled(true);
        // 设置缩放比例
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // 支持本地存储
        webSettings.setDomStorageEnabled(true);


        //默认设定加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 支持焦点
        webView.requestFocus();

        // Loads the start URL before the clients below are installed; all later navigations go
        // through the WebViewClient.
        final String dataString = url;
        webView.loadUrl(dataString);

        //================================================================
        webView.setWebViewClient(new WebViewClient() {

            // Returning true means the WebView does not load the URL itself; only the external-app
            // branch returns false. The URL is percent-decoded first, so the substring checks and
            // query parsing below see decoded text. Any exception from a branch, such as a missing
            // "=" in a query, is caught below and leaves the result true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handleScheme = true;
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {

                    String scheme = getUrlScheme(url);

                    // Branches are tested in order with contains(), so a URL holding several
                    // keywords takes the first match.
                    if ("colorfulfund".equals(scheme)) {
                        //体验金-每日体验
                        if (url.contains("experiencegoldAttendUrl")) {
                            if (LoginStatus.getInstance().isLoggedIn()) {
                                Intent intent = new Intent(context, ZRActivitySimulateApplyPurchase.class);
                                intent.putExtra("poCode", ZRApiInit.getInstance().getExperienceBenfitPoCode());
                                // Amount is the first query value and duration the second. For
                                // example, "?a=100&b=7" gives amount "100" and duration "7".
                                intent.putExtra("amount", getAmountParam(url));
                                intent.putExtra("userDuration", getUserDurationParam(url));
                                startActivity(intent);
                            } else {
                                // 272 is the request code each login-gated branch in this class
                                // passes to launchLoginForResult.
                                launchLoginForResult(272);
                            }
                        }
                        //体验金-绑定银行卡
                        else if (url.contains("experiencegoldBindBankUrl")) {
                            if (LoginStatus.getInstance().isLoggedIn()) {
                                Intent intent = new Intent(context, ZRActivityCardManage.class);
                                startActivity(intent);
                            } else {
                                launchLoginForResult(272);
                            }
                        }
                        //体验金-查看收益
                        else if (url.contains("experiencegoldCheckProfitUrl")) {
                            if (LoginStatus.getInstance().isLoggedIn()) {
                                Intent intent = new Intent(context, ZRActivityMyProperty.class);
                                startActivity(intent);
                            } else {
                                launchLoginForResult(272);
                            }
                        } else if (url.contains("TellAppShareTitleForAndroid")) {
                            // Pre-KitKat path for the page config: the page passes its JSON as the
                            // query value, and parseActivityConfig handles it the same way as the
                            // evaluateJavascript result.
                            String jsName = getQueryValue(url);
                            parseActivityConfig(jsName);
                        } else if (url.contains("TellAppShareConForAndroid")) {
                            String jsName = getQueryValue(url);
                            // Pre-KitKat path for share content; uses whatever channel
                            // invokeShareJs last stored.
                            shareContent(jsName, shareChannel);
                        } else if (url.contains("JumpMyFundListForAndroid")) {
                            String jsName = getQueryValue(url);
                            // Query value is JSON, and its "url" field, or "" when missing or
                            // unparseable, opens the report list.
                            String json = getUrlFromJson(jsName);
                            openMyReportList(json);
                        } else if (url.contains("getsid")) {
                            // The session value is handed only to pages on the start URL's host;
                            // requests from other hosts are logged and ignored.
                            if (!isStartPageHost(view.getUrl())) {
                                Logger.debug("getsid ignored for page:" + view.getUrl());
                            } else if (LoginStatus.getInstance().isLoggedIn()) {
                                String jsName = getQueryValue(url);
                                invokeJsWithDeviceId(jsName);
                            } else {
                                launchLoginForResult(272);
                            }
                        } else if (url.contains("FundListJumpToReport")) {
                            String reportUrl = getQueryValue(url);
                            // Loads only when the query value starts with "http", which also
                            // covers https; otherwise the request does nothing.
                            if ("http".equals(getUrlScheme(reportUrl))) {
                                view.loadUrl(reportUrl);
                            }
                        } else if (url.contains("jump2ForScoreInfo")) {
                            String reportUrl = getQueryValue(url);
                            if ("http".equals(getUrlScheme(reportUrl))) {
                                view.loadUrl(reportUrl);
                            }
                        } else if (url.contains("jump2ForHelpHtml")) {
                            //跳转到帮助中心
                            Intent intent = new Intent(context, ZRActivityHelp.class);
                            String queryValue = getQueryValue(url);
                            // The help screen opens either way; the url extra is added only for an
                            // http(s) target.
                            if ("http".equals(getUrlScheme(queryValue))) {
                                intent.putExtra("url", queryValue);
                            }
                            startActivity(intent);
                        } else if (url.contains("joinqqgroupForJoin")) {
                            //加入QQ群
                            if (ShareManager.isAppInstalled(context, "com.tencent.mobileqq")) {
                                openQqGroup("5Jj8356YGJp9zRK_sfZIuO80jOryqXNB");
                            } else {
                                ToastUtil.makeToast(context, "您尚未安装QQ客户端！").show();
                            }

                        } else if (url.contains("bannerToDuocaibao")) {
                            //banner 跳转到 多财宝
                            startActivity(new Intent(context, ZRActivityDuoCaiBao.class));
                        } else if (url.contains("jump2ForPofund")) {
                            Intent intent = new Intent(context, ZRActivityMain.class);
                            // The id is posted on RxBus before ZRActivityMain starts with
                            // fragmentId 1.
                            int fundId = AppUtils.parseQueryIntParam(url);
                            RxBus.getInstance().postSticky(fundId);
                            intent.putExtra("fragmentId", 1);
                            startActivity(intent);
                        } else {
                            String jsName = getFundIdFromUrl(url);
                            String channel = getPathFromUrl(url);
                            invokeShareJs(jsName, channel);
                        }

                    } else if ("http".equals(scheme)) {
                        //加载网络可用的URL
                        clearHistoryPending = true;
                        view.loadUrl(url);
                    } else {
                        // 使用已安装的app打开新的URL
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        handleScheme = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return handleScheme;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // evaluateJavascript exists only from KitKat; older versions run the ForAndroid
                // variant and rely on the page replying through a colorfulfund URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    fetchPageTitle(view);
                } else {
                    String javascript = "javascript:TellAppShareTitleForAndroid();";
                    view.loadUrl(javascript);
                }
                if (TextUtils.isEmpty(title)) {
                    setTitleText(view.getTitle());
                }

            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (clearHistoryPending) {
                    // clearHistory runs after the new entry is recorded, so only the current page
                    // remains and canGoBack becomes false.
                    view.clearHistory();
                    clearHistoryPending = false;
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so pages with certificate errors are not
                // shown.
                handler.cancel();

            }
        });

        //=========================================================================
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only logged; the toolbar title is set in onPageFinished and parseActivityConfig.
                Logger.debug("onReceivedTitle:" + title);
            }
        });

    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void invokeJsWithDeviceId(String jsName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Builds a call such as fn('<sid>'), passing the value of AppInfo.getSid() as a
            // single-quoted string literal. The result is only logged.
            String javaScript = jsName + "('" + AppInfo.getSid() + "')";
            webView.evaluateJavascript(javaScript, new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String value) {
                    handleResult(value);
                }

                public void handleResult(String value) {
                    Logger.debug(value);
                }
            });
        } else {
            String javaScript = "javascript:" + jsName + "('" + AppInfo.getSid() + "');";
            webView.loadUrl(javaScript);
        }
    }

    private boolean isStartPageHost(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String startHost = Uri.parse(url).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(startHost);
    }

    protected String getUrlFromJson(String result) {
        String url = "";
        try {
            // Returns "" when the input is not a JSON object (for example, the string "null" that
            // evaluateJavascript yields for undefined) or has no "url" key.
            JSONObject data = new JSONObject(result);
            url = data.optString("url");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return url;
    }

    protected String getQueryValue(String value) {
        String queryString = getQueryString(value);
        int index = queryString.indexOf("=");
        queryString = queryString.substring(index + 1);
        return queryString;
    }

    private String getAmountParam(String value) {
        String amount;
        String queryString = getQueryString(value);
        if (queryString.contains("&")) {
            // Only the first pair's value is taken; without "&" the lone value is both amount and
            // duration. A pair with no "=" throws ArrayIndexOutOfBoundsException.
            amount = queryString.split("\\&")[0].split("=")[1];
        } else {
            amount = queryString.split("=")[1];
        }
        return amount;
    }

    private String getUserDurationParam(String value) {
        String acountDuration;
        String queryString = getQueryString(value);
        if (queryString.contains("&")) {
            acountDuration = queryString.split("\\&")[1].split("=")[1];
        } else {
            acountDuration = queryString.split("=")[1];
        }
        return acountDuration;
    }

    private String getQueryString(String value) {
        String queryString;
        if (TextUtils.isEmpty(value)) {
            queryString = "";
        } else if (!value.contains("?")) {
            queryString = "";
        } else {
            // Everything after the first "?"; "" when the input is null, empty or has no "?".
            queryString = value.substring(value.indexOf("?") + 1);
            if (TextUtils.isEmpty(queryString)) {
                queryString = "";
            }
        }
        return queryString;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void invokeShareJs(final String jsName, String channel) {
        // Stores the normalised channel in the field so the async result callback and the
        // pre-KitKat TellAppShareConForAndroid reply can both read it.
        if(channel == null){
            shareChannel = "";
        }else {
            shareChannel = channel;
        }
        String channelName = getShareChannelName(this.shareChannel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Calls jsName('wechat')-style; the page's JSON result goes straight to shareContent
            // with the stored channel.
            String javaScript = jsName + "('" + channelName + "')";
            webView.evaluateJavascript(javaScript, new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String value) {
                    handleResult(value);
                }

                public void handleResult(String value) {
                    shareContent(value, shareChannel);
                }
            });
        } else {
            String javaScript;
            // For activity types 1 and 3 the pre-KitKat call passes no channel argument.
            if (activityType == 1 || activityType == 3) {
                //适配现有H5，活动中的H5忽略渠道
                javaScript = "javascript:TellAppShareConForAndroid();";
            } else {
                javaScript = "javascript:TellAppShareConForAndroid" + "('" + channelName + "');";
            }
            webView.loadUrl(javaScript);
        }
    }

    /**
     * Expects JSON with title, shareDescription, icon and shareUrl; missing keys become "" through
     * optString. A parse failure is swallowed and nothing is shared.
     */
    protected void shareContent(String value, String shareChannel) {
        Logger.debug("invokeJsTellAppShareCon:" + value);
        try {
            JSONObject jsonObject = new JSONObject(value);
            String title = jsonObject.optString("title");
            String shareDescription = jsonObject.optString("shareDescription");
            String icon = jsonObject.optString("icon");
            String shareUrl = jsonObject.optString("shareUrl");

            ShareContent shareContent = new ShareContent();
            shareContent.setType(2);
            shareContent.setTitle(title);
            shareContent.setText(shareDescription);
            shareContent.setSummary(shareDescription);
            shareContent.setTargetUrl(shareUrl);
            // The icon value goes through ImageUrlUtils with the screen level from AppInfo.
            shareContent.setImageUrl(buildShareIcon(icon));

            // Nothing is sent when DebounceGuard reports a rapid repeat. The channel is matched by
            // suffix, so "shareWeChat" goes to the WeChat friend share and "shareFriend" to the
            // timeline; a channel with no matching suffix shares nothing.
            if (!DebounceGuard.isRapidClick(819)) {
                if (shareChannel.endsWith("WeChat"))
                    ShareManager.getInstance().shareWeChatFriend(shareContent);
                else if (shareChannel.endsWith("Friend"))
                    ShareManager.getInstance().shareWeChatTimeline(shareContent);
                else if (shareChannel.endsWith("QQ"))
                    ShareManager.getInstance().shareQQ(shareContent);
                else if (shareChannel.endsWith("Sina"))
                    ShareManager.getInstance().shareWeibo(shareContent);
            }

        } catch (JSONException e) {
        }
    }

    /**
     * Maps the channel suffix to the lower-case name passed into page JavaScript; returns null
     * when no suffix matches. Callers must pass non-null, since endsWith is called on it.
     */
    private String getShareChannelName(String shareChannel) {
        String channel = null;
        if (shareChannel.endsWith("WeChat"))
            channel = "wechat";
        else if (shareChannel.endsWith("Friend"))
            channel = "friend";
        else if (shareChannel.endsWith("QQ"))
            channel = "qq";
        else if (shareChannel.endsWith("Sina"))
            channel = "sina";
        return channel;
    }

    public String buildShareIcon(String pString) {
        return ImageUrlUtils.buildImageUrl(pString, true, AppInfo.getScreenLevel());
    }


    private String getFundIdFromUrl(String url) {
        String queryStr1 = "";
        if (TextUtils.isEmpty(url)) {
            return queryStr1;
        }
        // Keeps the text after the last "//". The part after "?" is then split on "=" and its
        // second piece is returned; a URL without "?" or "=" throws
        // ArrayIndexOutOfBoundsException.
        url = url.substring(url.lastIndexOf("//") + 2);
        queryStr1 = url.split("\\?")[1];
        queryStr1 = queryStr1.split("=")[1];

        return queryStr1;
    }

    private String getPathFromUrl(String url) {
        String queryStr1 = "";

        if (TextUtils.isEmpty(url)) {
            return queryStr1;
        }
        url = url.substring(url.lastIndexOf("//") + 2);
        // Returns the text between the last "//" and the first "?", used as the share channel.
        queryStr1 = url.split("\\?")[0];

        return queryStr1;
    }

    protected String getUrlScheme(String url) {
        String scheme = "";

        if (!TextUtils.isEmpty(url) && url.startsWith("colorfulfund")) {
            scheme = "colorfulfund";
        } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            scheme = "http";
        }
        return scheme;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void fetchPageTitle(WebView view) {
        // Uses the webView field rather than the view argument; both are the same WebView here.
        String javaScript = "TellAppShareTitle()";
        webView.evaluateJavascript(javaScript, new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String value) {
                handleResult(value);
            }

            public void handleResult(String value) {
                parseActivityConfig(value);
            }
        });
    }

    protected void parseActivityConfig(String value) {
        Logger.debug("getActivityTitle:" + value);
        try {
            // Expected shape: {"title":...,
            // "functionArray":[{"showTitle","jsName","operationType"}], "activityIsOver":bool}.
            JSONObject data = new JSONObject(value);
            String title = data.optString("title");
            setTitleText(title);
            JSONArray functionArray = data.optJSONArray("functionArray");
            functionItems.clear();
            // A missing or empty array removes existing right-side views; setupToolbarButtons then
            // returns early for the empty list.
            if (functionArray == null || functionArray.length() <= 0) {
                clearRightViews();
            } else {
                for (int i = 0; i < functionArray.length(); i++) {
                    JSONObject o = functionArray.optJSONObject(i);
                    FunctionItem functionItem = new FunctionItem();
                    functionItem.setShowTitle(o.optString("showTitle"));
                    functionItem.setJsName(o.optString("jsName"));
                    functionItem.setOperationType(o.optString("operationType"));
                    functionItems.add(functionItem);
                }
            }
            boolean activityIsOver = data.optBoolean("activityIsOver");
            // An ended activity hides the whole toolbar instead of showing buttons.
            if (activityIsOver) {
                dismissToolbar();
            } else {
                setupToolbarButtons(functionItems);
            }

        } catch (JSONException e1) {
            // Unparseable config, including the "null" returned when the page lacks the function,
            // removes the buttons and hides the toolbar.
            clearRightViews();
            dismissToolbar();
        }
    }

    public void clearRightViews() {
        RelativeLayout rightPanelLayout = getRightPanel();
        if (rightPanelLayout != null) {
            rightPanelLayout.removeAllViews();
        }
    }

    private void setTitleText(String title) {
        setToolbarTitle(title);
    }

    private void setupToolbarButtons(List<ZRActivityWebView.FunctionItem> functionItems) {
        int size = functionItems.size();
        // Index of the last item; -1 means the list is empty.
        int moreCurrentIndex = size - 1;

        if (moreCurrentIndex == -1) {
            return;
        }
        // A single item always becomes a share icon, whatever its operationType. Only sizes 1 and
        // 2 add views; three or more items add nothing.
        if (size == 1) {
            final ZRActivityWebView.FunctionItem item = functionItems.get(moreCurrentIndex);
            addRightButton(R.mipmap.icon_share, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DebounceGuard.isRapidClick()) {
                        showShareDialog(item);
                    }
                }
            });
        } else if (size == 2) {
            clearRightViews();
            RelativeLayout rightPanelLayout = getRightPanel();
            ViewGroup.LayoutParams layoutParams = rightPanelLayout.getLayoutParams();
            // Widens the right panel to 100dp, converted to pixels, to fit two buttons.
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
            rightPanelLayout.setLayoutParams(layoutParams);

            LinearLayout parentLayout = new LinearLayout(this);
            parentLayout.setOrientation(LinearLayout.HORIZONTAL);
            parentLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parentLayout.setLayoutParams(llParams);


            for (int i = 0; i < size; i++) {
                final ZRActivityWebView.FunctionItem item = functionItems.get(i);
                TextView button = new TextView(this);
                button.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.padding_30), 0);
                button.setGravity(Gravity.CENTER);
                button.setSingleLine();
                button.setEllipsize(TextUtils.TruncateAt.END);
                // Unknown codes map to NONE, which gets no icon and whose click does nothing in
                // handleButtonClick.
                ButtonType type = ButtonType.fromCode(item.getOperationType());
                switch (type) {
                    case SHARE:
                        button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share), null, null, null);
                        break;
                    case MY_REPORT:
                        button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_my_report), null, null, null);
                        break;
                }
                parentLayout.addView(button, i);
                button.setOnClickListener(v -> handleButtonClick(type, item, v));
            }
            rightPanelLayout.addView(parentLayout);

        }
    }

    void handleButtonClick(ButtonType buttonType, FunctionItem item, View view) {
        if (DebounceGuard.isRapidClick()) {
            return;
        }
        // Each tap is dropped when DebounceGuard reports a rapid repeat.
        switch (buttonType) {
            case SHARE:
                showShareDialog(item);
                break;
            case MY_REPORT:
                if (!LoginStatus.getInstance().isLoggedIn()) {
                    launchLoginForResult(272);
                    return;
                }
                final String jsName = item.getJsName();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The page function returns JSON whose "url" opens the report list. Before
                    // KitKat the page must reply through a JumpMyFundListForAndroid URL instead.
                    webView.evaluateJavascript(jsName + "()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            handleResult(value);
                        }

                        public void handleResult(String value) {
                            final String url = getUrlFromJson(value);
                            openMyReportList(url);
                        }
                    });
                } else {
                    String javaScript = "javascript:" + jsName + "();";
                    webView.loadUrl(javaScript);
                }
                break;
        }
    }

    private void openMyReportList(String url) {
        Intent intent = new Intent(this, ZRActivityMyReportList.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void showShareDialog(FunctionItem item) {
        ShareDialog shareDialog = new ShareDialog();
        // The item's jsName is handed to the dialog, and onShare later receives a JavaScript
        // function name and channel from it.
        shareDialog.setShareUrl(item.getJsName());
        shareDialog.setShareListener(this);
        shareDialog.show(getSupportFragmentManager());
    }


    private void dismissToolbar() {
        hideToolbar();
    }

    @Override
    public void onNavigationBack() {
        // Toolbar back walks web history first and falls back to the base behaviour only when no
        // history remains.
        if (canGoBack()) {
            goBack();
        } else {
            super.onNavigationBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            // intercept back press when webview can go back
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public boolean canGoBack() {
        // False before the WebView is created, so back handling works during early setup.
        return webView == null ? false : webView.canGoBack();
    }

    /**
     * Callers check canGoBack first, which guarantees webView is non-null.
     */
    public void goBack() {
        webView.goBack();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // WebView history and state share the activity's bundle; both calls are skipped when
            // the WebView does not exist yet.
            webView.saveState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detached from its parent before stopLoading and destroy; super.onDestroy runs last,
            // after the WebView is torn down.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onShare(String shareJsName, String channel) {
        // ShareDialog callback, because this activity registers itself as the listener in
        // showShareDialog.
        invokeShareJs(shareJsName, channel);
    }


    /**
     * Maps the string operationType from page JSON to button behaviour; codes are compared as
     * strings.
     */
    public enum ButtonType {
        NONE("0"),
        SHARE("1"),
        MY_REPORT("2");

        private final String code;


        ButtonType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        @Override
        public String toString() {
            return String.valueOf(code);
        }

        /**
         * Returns NONE for unknown codes and for null, since equals(null) is false.
         */
        public static ButtonType fromCode(String code) {
            for (ButtonType type : ButtonType.values()) {
                if (type.getCode().equals(code)) {
                    return type;
                }
            }
            return NONE;
        }

    }

    /**
     * Holds one functionArray entry from the page config.
     */
    public static class FunctionItem {
        private String showTitle;
        private String jsName;
        private String operationType;

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public String getJsName() {
            return jsName;
        }

        public void setJsName(String jsName) {
            this.jsName = jsName;
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }
    }

    public boolean openQqGroup(String key)
    {
        Intent intent = new Intent();
        // The key is appended to an already percent-encoded query inside the mqqopensdkapi URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    public void launchLoginForResult(int requestCode){
        Intent intentLogin = new Intent();
        intentLogin.setClass(context, ZRActivityLogin.class);
        startActivityForResult(intentLogin, requestCode);
        //设置 login activity 切入动画
        overridePendingTransition(ResourceUtil.getResourceId("push_up_in", "anim"), ResourceUtil.getResourceId("anim_still", "anim"));
    }

}
