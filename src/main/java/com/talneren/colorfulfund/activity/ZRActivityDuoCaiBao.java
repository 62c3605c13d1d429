/*
 * Shows the user's 多彩宝 holding: total available share, yesterday's and accumulated profit, the
 * underlying fund, and two chart tabs rendered in an embedded WebView. initData creates the
 * presenter and requests a refresh, and the presenter answers through showDuoCaiBao or showError,
 * which switch between the content and the failure state. showDuoCaiBao stores the two tab page
 * paths. selectTab then loads the chosen page and tracks selectedTab so the same tab is not
 * reloaded. Purchase and redeem taps go through a login check and a mask dialog before opening the
 * trade screens, and onDestroy tears the WebView down.
 */
package com.talneren.colorfulfund.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Px;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupRedemption;
import com.talneren.colorfulfund.activity.fund.ZRActivityMultiFundApplyPurchase;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.trade.DuoCaiBaoModel;
import com.talneren.colorfulfund.data.response.trade.GetDuocaiBaoMainPage4C1_6;
import com.talneren.colorfulfund.presenter.DuoCaiBaoPresenter;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DialogUtil;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.ui.ZRTextView;
import com.talneren.colorfulfund.view2.DuoCaiBaoView;

public class ZRActivityDuoCaiBao extends ZRActivityToolBar<DuoCaiBaoPresenter> implements DuoCaiBaoView {

    @Bind(R.id.ll_tab_view)
    LinearLayout llTabView;
    @Bind(R.id.tv_loading_tip)
    ZRTextView tvLoadingTip;
    @Bind(R.id.view_loading)
    LinearLayout viewLoading;
    @Bind(R.id.tv_loadingfail_tip)
    ZRTextView tvLoadingfailTip;
    @Bind(R.id.view_loading_fail)
    LinearLayout viewLoadingFail;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.text_empty)
    ZRTextView textEmpty;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    @Bind(R.id.line_diver_left)
    View mLineLeft;
    @Bind(R.id.line_diver_right)
    View mLineRight;
    @Bind(R.id.tv_year_left)
    TextView mTvLeft;
    @Bind(R.id.tv_yield_right)
    TextView mTvRight;
    @Bind(R.id.tv_total_amount)
    TextView mTvTotalAmout;
    @Bind(R.id.tv_yesterday_profit)
    TextView mTvYesterday;
    @Bind(R.id.tv_accumulated_profit)
    TextView mTvAccumulated;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.tv_deposit)
    TextView mDeposit;
    @Bind(R.id.tv_fund_name)
    TextView tvFundName;
    @Bind(R.id.rl_web_container)
    RelativeLayout webContainer;
    /**
     * Created in code in initViews2 rather than bound, and set back to null in onDestroy;
     * selectTab assumes it already exists.
     */
    WebView webView;

    /**
     * -1 means no tab has been shown yet, so the first selectTab(0) always passes the position
     * check and loads a page.
     */
    private int selectedTab = -1;
    /**
     * Relative page paths for the two tabs, filled by showDuoCaiBao; both stay empty until data
     * arrives.
     */
    private String leftUrl = "";
    private String rightUrl = "";
    /**
     * Set at the start of initViews2. getColorCompat dereferences it, so no colour lookup may run
     * before that.
     */
    private Resources resources;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duocai_bao;
    }

    @Override
    protected void initData() {
        // The presenter is built before the refresh is requested, and the loading state is shown
        // at once. Results come back through showDuoCaiBao or showError.
        presenter = new DuoCaiBaoPresenter(this, this);
        presenter.start();
        presenter.refresh();
        showLoading();
    }

    @Override
    public void initViews2() {
        resources = getResources();
        setToolbarTitle("多彩宝");
        setTitleTextColor(getColorCompat(R.color.keyboard_num_n));
        setNavigationIcon(R.mipmap.back_white);
        addRightButton(R.mipmap.question, null, this::showAboutPage);
        setToolbarBackgroundColor(getColorCompat(R.color.titlebar_bg));
        setStatusBarColor(getColorCompat(R.color.titlebar_bg));

        // 固定 WebView 不滚动
        webView = new WebView(context) {
            @Override
            public void scrollTo(@Px int x, @Px int y) {
                super.scrollTo(0, 0);
            }
        };
        RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewLayoutParams);
        ViewGroup.LayoutParams layoutParams = webContainer.getLayoutParams();
        // The container height comes from AppUtils.getSixtyPercentHeight, and the WebView fills it
        // through MATCH_PARENT params, so this line sets the height of the chart area.
        layoutParams.height = AppUtils.getSixtyPercentHeight();
        webContainer.setLayoutParams(layoutParams);
        webContainer.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);//设置缓冲大小，我设的是10M
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());//设置缓冲的路径
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setAppCacheEnabled(true);//设置启动缓存
        // JavaScript and DOM storage are switched on for the pages that selectTab loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setDomStorageEnabled(true);//缓存

    }

    /**
     * Opens the about page in the in-app web view with request code 200. onActivityResult checks
     * the result code, not this request code, when it decides whether to refresh.
     */
    private void showAboutPage(View view) {
        Intent intent = new Intent(this, ZRActivityWebView.class);
        intent.putExtra("title", "多彩宝");
        intent.putExtra("url", ZRApiInit.getInstance().getAboutDuocaiBaoLink());
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the click listeners through ZRActivityDuoCaiBao$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refetches the page data when the running activity receives a new intent.
        presenter.refresh();
    }

    @OnClick({R.id.rl_select_left, R.id.rl_select_right, R.id.tv_recharge, R.id.tv_deposit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_left:
                selectTab(0);
                break;
            case R.id.rl_select_right:
                selectTab(1);
                break;
            case R.id.tv_recharge://申购
                com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_duocaibao_purchaseBtnClicked");
                // Tag 1 means purchase and the 0 below means redemption, matching the branches in
                // launchTradeScreen.
                navigateIfLoggedIn(1);
                break;
            case R.id.tv_deposit: //申赎
                com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_duocaibao_redeemBtnClicked");
                navigateIfLoggedIn(0);
                break;
        }
    }

    /**
     * Login is checked at tap time, so the result can differ between taps without any refresh of
     * the screen.
     */
    private void navigateIfLoggedIn(int tag) {
        LoginStatus loginStatus = LoginStatus.getInstance();
        if (loginStatus.isLoggedIn()) {
            openTradePage(tag);
        } else {
            navigateToLogin();
        }
    }

    /**
     * 打开交易页面
     *
     * @param tag 0 赎回，1 申购
     */
    private void openTradePage(int tag) {
        // The trade screen is started only from the dialog's callback, not directly from here.
        DialogUtil.showMaskDialog(this, () -> launchTradeScreen(tag));
    }

    final void launchTradeScreen(int tag) {
        Intent tradeIntent = new Intent();
        Class targetClass;
        // Any tag other than 0 opens the purchase screen. Both branches put the same from extra.
        if (tag == 0) {
            targetClass = ZRActivityGroupRedemption.class;
            tradeIntent.putExtra("from", "duocaibao");
        } else {
            targetClass = ZRActivityMultiFundApplyPurchase.class;
            tradeIntent.putExtra("from", "duocaibao");
        }
        tradeIntent.setClass(this, targetClass);
        startActivity(tradeIntent);
    }

    public void navigateToLogin() {
        Intent intent = new Intent();
        intent.setClass(this, ZRActivityLogin.class);
        startActivity(intent);
        // The enter and still animations are looked up by resource name at run time, so the anim
        // files must keep these names.
        activity.overridePendingTransition(ResourceUtil.getResourceId("push_up_in", "anim"),
                ResourceUtil.getResourceId("anim_still", "anim"));
    }

    private void selectTab(int position) {
        // Repeating the current tab does nothing. For example, with selectedTab already 0, a later
        // showDuoCaiBao calling selectTab(0) keeps the page loaded from the earlier leftUrl.
        if (position != selectedTab) {
            mLineLeft.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            mLineRight.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            String url = position == 0 ? leftUrl : rightUrl;
            // The path is joined to the API host with a slash and passed through AppInfo.buildUrl.
            // For example, an empty path gives the host followed by "/".
            webView.loadUrl(AppInfo.buildUrl(ZRApiInit.getInstance().getHost() + '/' + url));
            // The selected title takes the titlebar colour and the other turns black. Only the
            // divider under the selected side stays visible.
            mTvLeft.setTextColor(getColorCompat(position == 0 ? R.color.titlebar_bg : R.color.tv_black));
            mTvRight.setTextColor(getColorCompat(position == 0 ? R.color.tv_black : R.color.titlebar_bg));
            selectedTab = position;
        }
    }

    /**
     * Uses Resources.getColor(int) with no theme argument, and needs resources to be set in
     * initViews2 first.
     */
    private int getColorCompat(int color) {
        return resources.getColor(color);
    }

    @Override
    public void showDuoCaiBao(DuoCaiBaoModel duoCaiBaoModel) {

        // Walks the response's nested objects without null checks, so the model must carry every
        // level down to the values read here.
        GetDuocaiBaoMainPage4C1_6 getDuocaiBaoMainPage4C1_6 = duoCaiBaoModel.getGetDuocaiBaoMainPage4C1_6();
        GetDuocaiBaoMainPage4C1_6.UserDuocaiBaoMainPageInfo userDuocaiBaoMainPageInfo = getDuocaiBaoMainPage4C1_6.userDuocaiBaoMainPageInfo;
        GetDuocaiBaoMainPage4C1_6.DuocaiBaoBase duocaiBaoBase = userDuocaiBaoMainPageInfo.duocaiBaoInfo.duocaiBaoBase;
        tvFundName.setText("多彩宝对应底层资产为" + duocaiBaoBase.fundName + "    (" + duocaiBaoBase.fundCode + ")");
        String availableShare = userDuocaiBaoMainPageInfo.userDuocaiBaoAssetInfo.accumulatedDuocaiBaoShareInfo.totalAvailShare;
        mTvTotalAmout.setText(availableShare);

        mTvYesterday.setText(userDuocaiBaoMainPageInfo.userDuocaiBaoAssetInfo.userDuocaiProfit.yesterdayProfit);
        mTvAccumulated.setText(userDuocaiBaoMainPageInfo.userDuocaiBaoAssetInfo.userDuocaiProfit.accumulatedProfit);

        mTvLeft.setText(userDuocaiBaoMainPageInfo.duocaiBaoInfo.duocaiBaoRate.title);
        mTvRight.setText(userDuocaiBaoMainPageInfo.duocaiBaoInfo.duocaiBaoProfit.title);

        // The paths are only stored here; a page loads when selectTab runs.
        leftUrl = userDuocaiBaoMainPageInfo.profitViews.expectedYearlyRoeView;
        rightUrl = userDuocaiBaoMainPageInfo.profitViews.unitYieldView;
        // The deposit button is both recoloured and disabled when isHaveTotalAvail is false.
        mDeposit.setBackgroundColor(duoCaiBaoModel.isHaveTotalAvail() ? getColorCompat(R.color.titlebar_bg) : getColorCompat(R.color.disable_btn_color));
        mDeposit.setEnabled(duoCaiBaoModel.isHaveTotalAvail());
        // Selecting tab 0 before showContent makes the first successful load also load the left
        // chart.
        selectTab(0);
        showContent();
    }

    @Override
    public void showError(String error) {
        // The error text is not displayed. The generic load-failed view is shown, and onReload
        // requests a new refresh.
        showLoadFailed();
    }

    @Override
    protected void onReload() {
        presenter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any child activity that returns 200 triggers a
        // refresh.
        if (resultCode == 200) {
            presenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before being cleared and destroyed, then
        // nulled so a second pass skips this block.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }
}
