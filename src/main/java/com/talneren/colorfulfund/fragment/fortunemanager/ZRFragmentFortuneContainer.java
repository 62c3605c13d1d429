/*
 * Shows one fund portfolio from a FortuneManager model. The screen has a yield summary with a
 * yield-rate chart in one WebView, a four-tab chart area whose second WebView and detail lists
 * change with the chosen tab, and buy, fixed-investment, novice-reward and info links. The model
 * comes in through newInstance or updateFortuneManager. initViews2 fills the views and adapters,
 * and onContentReady loads both charts only once the view is ready and the page has been shown to
 * the user. selectedTab is shared state: selectTab writes it, and onContentReady and initViews2
 * read it to pick the chart and table to show. The purchase buttons send signed-out users to login
 * first.
 */
package com.talneren.colorfulfund.fragment.fortunemanager;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.activity.fund.ZRActivityAdjustFundDetail;
import com.talneren.colorfulfund.activity.fund.ZRActivityFixedInvestment;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupNetValue;
import com.talneren.colorfulfund.activity.fund.ZRActivityLocationRecord;
import com.talneren.colorfulfund.activity.fund.ZRActivityMultiFundApplyPurchase;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.model.activity.UserExperienceBenfitModel;
import com.talneren.colorfulfund.data.model.fortunemanager.FortuneManager;
import com.talneren.colorfulfund.presenter.PlaceholderPresenter;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DialogUtil;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.EmptyStateView;
import com.talneren.colorfulfund.widget.FundPoPopup;

import java.util.List;

public class ZRFragmentFortuneContainer extends BaseLoadingFragment<PlaceholderPresenter> implements EmptyStateView {

    /**
     * Stores the model in the arguments bundle under "param" as a Serializable, so FortuneManager
     * and its nested types must be Serializable; initData reads it back under the same key, and
     * the bundle is kept when the system recreates the fragment.
     */
    public static ZRFragmentFortuneContainer newInstance(FortuneManager fortuneManager) {
        ZRFragmentFortuneContainer fragment = new ZRFragmentFortuneContainer();
        Bundle args = new Bundle();
        args.putSerializable("param", fortuneManager);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.text_recent_n_year_yields)
    TextView textRecentNYearYields;
    @Bind(R.id.text_recent_n_year_yields_value)
    TextView textRecentNYearYieldsValue;
    @Bind(R.id.text_excess_yields)
    TextView textExcessYields;
    @Bind(R.id.text_excess_yields_value)
    TextView textExcessYieldsValue;
    @Bind(R.id.text_outperform_market)
    TextView textOutPerformMarket;
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.view_middle_tab1)
    View middleTabView1;
    @Bind(R.id.view_middle_tab2)
    View middleTabView2;
    @Bind(R.id.view_middle_tab3)
    View middleTabView3;
    @Bind(R.id.view_tab_line)
    View tabViewLine;
    @Bind(R.id.tab_group_net_worth)
    TextView tabNetWorth;
    @Bind(R.id.tab_earnings_chart)
    TextView tabEarningsChart;
    @Bind(R.id.tab_funds_decline_chart)
    TextView tabFundsDeclineChart;
    @Bind(R.id.tab_adjust_detail_chart)
    TextView tabAdjustDetailChart;
    @Bind(R.id.second_webview)
    WebView secondWebView;
    @Bind(R.id.view_fund_adjust_detail_title)
    LinearLayout viewFundAdjustDetailTitle;
    @Bind(R.id.view_group_worth_detail_title)
    LinearLayout viewGroupWorthDetailTitle;
    @Bind(R.id.adjust_list_view)
    ZRListView adjustListView;
    @Bind(R.id.group_worth_list_view)
    ZRListView groupWorthListView;

    @Bind(R.id.tab_fund_detail)
    LinearLayout tabFundDetail;

    @Bind(R.id.tab_onkey_purchase)
    LinearLayout tabOnkeyPurchase;

    @Bind(R.id.rl_novice_red)
    RelativeLayout rlNoviceRed;
    @Bind(R.id.text_novice_red)
    TextView textNoviceRed;

    @Bind(R.id.tv_more)
    TextView tvMore;


    /**
     * Created anew on each detail-tab click; kept so onFocusChanged can dismiss it and other code
     * can reach it through getFundDetailPopup.
     */
    private FundPoPopup fundDetailPopup;
    private FortuneManager fortuneManager;
    /**
     * Index of the chart tab shown in the second WebView: 0 group net worth, 1 earnings ranking, 2
     * funds decline, 3 adjust detail. It starts at 0, so the first load shows the net-worth chart
     * and table.
     */
    private int selectedTab = 0;
    /**
     * Width of the tab underline in pixels, one quarter of the screen, and also the distance the
     * line moves per tab index; it stays 0 until initViews2 runs.
     */
    private int tabLineWidth = 0;
    /**
     * Set the first time the page becomes visible and never set back to false, so every later
     * onContentReady call loads the charts once the user has seen the page.
     */
    private boolean userVisible;
    private Resources resources;//资源文件

    /**
     * Same list objects are handed to the adapters and read by the row click handler; initViews2
     * reassigns them from the current model.
     */
    private List<FortuneManager.AdjustDetailData> adjustDetailList;
    private BaseListAdapter<FortuneManager.AdjustDetailData> adjustDetailAdapter;

    private List<FortuneManager.PoNavData> poNavDataList;
    BaseListAdapter<FortuneManager.PoNavData> groupWorthAdapter;
    private PlaceholderPresenter placeholderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fortune_manager_container;
    }

    /**
     * Precondition: the fragment must be built through newInstance, because every later step
     * dereferences fortuneManager without a null check.
     */
    @Override
    protected void initData() {
        fortuneManager = (FortuneManager) getArguments().getSerializable("param");
    }

    /**
     * Only creates and starts the placeholder presenter with this fragment as its EmptyStateView;
     * filling the views happens in initViews2.
     */
    @Override
    protected void initViews() {
        this.placeholderPresenter = new PlaceholderPresenter(getActivity(), this);
        this.placeholderPresenter.start();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A pager may send this hint before the view exists; onContentReady also checks viewReady, so
     * the loads wait until both conditions hold. A false hint does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            onContentReady();
        }

    }

    /**
     * Both charts load only when the view is ready and the page has been visible at least once;
     * called from the visibility hint and from the base class.
     */
    @Override
    protected void onContentReady() {
        if (viewReady && userVisible) {
            // The net-worth path is read first as the default even when another tab overrides it,
            // so poNavChat must be non-null whatever tab is selected. Example: with selectedTab 2
            // the second WebView gets the max retracement chart path; any value outside 1 to 3
            // keeps the net-worth chart.
            String path = fortuneManager.poNavChat.getPoNavChartPath();
            if (selectedTab == 1) {
                path = fortuneManager.earningsChart.getEarningsAndRankingChartPath();
            } else if (selectedTab == 2) {
                path = fortuneManager.fundsDeclineChart.getMaxRetracementChartPath();
            } else if (selectedTab == 3) {
                path = fortuneManager.adjustDetailChart.getAdjustDetailInfoChartPath();
            }
            // The first WebView always shows the yield-rate chart, whatever tab is selected; both
            // URLs go through AppInfo.buildUrl.
            webView.loadUrl(AppInfo.buildUrl(fortuneManager.yieldRate.getYieldRateChartPath()));//设置收益率
            secondWebView.loadUrl(AppInfo.buildUrl(path));//设置走势图
        }

    }

    /**
     * Fills every view from fortuneManager and rebuilds the adapters; updateFortuneManager runs it
     * again, so it must be safe to repeat on already-filled views.
     */
    @Override
    public void initViews2() {
        resources = getResources();
        // Example: on a 1080 px wide screen each tab gets 270 px, and tab 3 places the line at 810
        // px.
        tabLineWidth = AppInfo.getScreenWidth() / 4;
        tabViewLine.getLayoutParams().width = tabLineWidth;
        // Changing the LayoutParams width in place does not re-measure the view by itself, so a
        // layout pass is requested.
        tabViewLine.requestLayout();

        textRecentNYearYields.setText(fortuneManager.yieldRate.recentNyearYields.title);
        textRecentNYearYieldsValue.setText(fortuneManager.yieldRate.recentNyearYields.getRecentNyearYields());
        textExcessYields.setText(fortuneManager.yieldRate.excessYields.title);
        textExcessYieldsValue.setText(fortuneManager.yieldRate.excessYields.getExcessYields());
        textOutPerformMarket.setText(fortuneManager.yieldRate.getOutperformMarket());
        configureWebView(webView);

        tabNetWorth.setText(fortuneManager.poNavChat.tabTitle);
        tabEarningsChart.setText(fortuneManager.earningsChart.tabTitle);
        tabFundsDeclineChart.setText(fortuneManager.fundsDeclineChart.tabTitle);
        tabAdjustDetailChart.setText(fortuneManager.adjustDetailChart.tabTitle);
        configureWebView(secondWebView);
        //调仓信号标题
        for (int i = 0; i < viewFundAdjustDetailTitle.getChildCount(); i++) {
            String[] titleArr = fortuneManager.adjustDetailChart.adjustDetailInfo.getAdjustTitle();
            if (i < titleArr.length) {
                ((TextView) viewFundAdjustDetailTitle.getChildAt(i)).setText(titleArr[i]);
            }
        }
        //基金组净值标题
        for (int i = 0; i < viewGroupWorthDetailTitle.getChildCount(); i++) {
            String[] navArr = fortuneManager.poNavChat.poNavInfo.getNavTitle();
            if (i < navArr.length) {
                ((TextView) viewGroupWorthDetailTitle.getChildAt(i)).setText(navArr[i]);
            }
        }
        adjustDetailList = fortuneManager.adjustDetailChart.adjustDetailInfo.adjustDetailData;
        poNavDataList = fortuneManager.poNavChat.poNavInfo.poNavDataList;
        // The net-worth table and its "more" link appear only when the list has rows and tab 0 is
        // current; otherwise visibility stays as the layout or the last tab click left it. The
        // text given to tvMore here is what onClick later reads to pick its destination.
        if (poNavDataList != null && poNavDataList.size() > 0) {
            if (selectedTab == 0) {
                groupWorthListView.setVisibility(View.VISIBLE);
                viewGroupWorthDetailTitle.setVisibility(View.VISIBLE);
                tvMore.setText("更多净值详情>");
                tvMore.setVisibility(View.VISIBLE);
            }

        }
        setupAdapters();
        subscribeJoinStatus();
    }

    /**
     * Both adapters wrap the same list objects held in the fields, so a row position from the
     * click listener indexes the same entry the adapter drew.
     */
    private void setupAdapters() {

        adjustListView.setAdapter(adjustDetailAdapter = new BaseListAdapter<FortuneManager.AdjustDetailData>(getActivity(), adjustDetailList, R.layout.cell_fund_adjust_detail_item) {
            @Override
            public void convert(int position, ViewHolder holder, FortuneManager.AdjustDetailData adjustDetailData) {
                holder.setText(R.id.text_date, adjustDetailData.getFormatDate());
                holder.setText(R.id.text_operate, adjustDetailData.operation);
                holder.setText(R.id.text_sustain, adjustDetailData.fundName);
                holder.setText(R.id.text_hs300, AppUtils.formatPercent(adjustDetailData.poPercentage));
            }
        });

        adjustListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The launched page uses the host joined with the row's relative url, while the
                // query parameters are parsed from the relative url alone.
                String url = adjustDetailList.get(position).url;
                //调整记录详情-跳转链接
                String fullUrl = ZRApiInit.getInstance().getHost() + url;

                String temp = AppUtils.getQueryString(url);
                // Rows whose query string does not count as a chart url under AppUtils.isChartUrl
                // are ignored, and the tap does nothing.
                if (!AppUtils.isChartUrl(temp)) {
                    return;
                }
                Bundle adjustBundle = new Bundle();
                adjustBundle.putString("title", "调仓信号");
                adjustBundle.putString("url", fullUrl);
                // The url's query parameters are copied into the same bundle beside the title and
                // full url before the detail screen starts.
                AppUtils.putUrlParamsToBundle(adjustBundle, temp);
                Intent intent = new Intent(activity, ZRActivityAdjustFundDetail.class);
                intent.putExtras(adjustBundle);
                startActivity(intent);
            }
        });

        groupWorthListView.setAdapter(groupWorthAdapter = new BaseListAdapter<FortuneManager.PoNavData>(getActivity(), poNavDataList, R.layout.cell_group_worth_detail_item) {
            @Override
            public void convert(int position, ViewHolder holder, FortuneManager.PoNavData poNavData) {
                holder.setText(R.id.text_date, poNavData.getFormatDate());
                holder.setText(R.id.text_worth, poNavData.poNav);
                holder.setText(R.id.text_range, poNavData.dailyPercentChange);
            }
        });
        // Caps both lists at a max height of 300 as ZRListView applies it, so long tables stay
        // inside the scroll view.
        adjustListView.setMaxHeight(300);
        groupWorthListView.setMaxHeight(300);
    }

    /**
     * Listens to the shared join-status subject; bindToLifecycle ends the subscription with the
     * fragment's lifecycle so later events stop reaching its views. The work sits in doOnNext, and
     * subscribe takes no handlers.
     */
    private void subscribeJoinStatus() {
        ZRDataEngine.getInstance()
                .subject_user_join_status_change
                .subject
                .doOnNext(this::onJoinStatusChanged)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe();
    }

    /**
     * Only a true event refreshes the banner; false leaves it as it is.
     */
    private void onJoinStatusChanged(Boolean joined) {
        if (joined) {
            updateNoviceRed();
        }
    }

    /**
     * The novice banner shows, with the formatted initial amount, only when the activity status is
     * "1" and the user has not joined; any other combination hides it, and a null model leaves it
     * unchanged.
     */
    private void updateNoviceRed() {
        UserExperienceBenfitModel model = ZRDataEngine.getInstance().getUserExperienceBenfitModel();
        if (model != null) {
            if ("1".equals(model.getActivityStatus()) && UserExperienceBenfitModel.UserJoinStatus.NON_JOIN.getValue().equals(model.getUserJoinStatus())) {
                rlNoviceRed.setVisibility(View.VISIBLE);
                textNoviceRed.setText(model.getInitialFormatAmount());
            } else {
                rlNoviceRed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 1 opens fixed investment; any other value opens a one-off purchase with an empty money
     * extra. Both carry the portfolio code.
     */
    private void startPurchase(int type) {
        Intent intent = new Intent();
        if (type == 1) {
            //定投
            intent.putExtra("poCode", fortuneManager.fundPoInfo.poBase.poCode);
            intent.setClass(getActivity(), ZRActivityFixedInvestment.class);

        } else {
            //一次性购买
            intent.setClass(getActivity(), ZRActivityMultiFundApplyPurchase.class);
            intent.putExtra("poCode", fortuneManager.fundPoInfo.poBase.poCode);
            intent.putExtra("money", "");
        }

        // The activity starts only when the mask dialog invokes this callback.
        DialogUtil.showMaskDialog(getActivity(), () -> startActivityFromIntent(intent));
    }

    private void startActivityFromIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * One handler for every id wired in the view binder, dispatched by view id.
     */
    @OnClick({R.id.text_invest_manage, R.id.text_onkey_purchase, R.id.view_middle_tab1, R.id.view_middle_tab2,
            R.id.view_middle_tab3, R.id.view_middle_tab0, R.id.tab_fund_detail, R.id.tv_more, R.id.rl_novice_red
            , R.id.img_ym_detail, R.id.img_ym_support_detail, R.id.text_excess_yields})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_more:
                // The label decides the destination: the adjust-record text set by tab 3 opens the
                // location record screen, and any other text, such as the net-worth label set by
                // tab 0, opens the group net value screen.
                if (tvMore.getText().toString().equals("更多调仓记录>")) {
                    MobclickAgent.onEvent(activity, "dc_fundPo_adjustPoBtnClicked");
                    intent.setClass(getActivity(), ZRActivityLocationRecord.class);
                } else {
                    intent.setClass(getActivity(), ZRActivityGroupNetValue.class);
                }
                intent.putExtra("poCode", fortuneManager.fundPoInfo.poBase.poCode);
                startActivity(intent);
                break;
            case R.id.rl_novice_red:
                Intent expBenfitIntent = new Intent(getActivity(), ZRActivityWebView.class);
                expBenfitIntent.putExtra("url", ZRApiInit.getInstance().getExperienceGoldForAppUrl());
                expBenfitIntent.putExtra("activityType", 2);
                startActivity(expBenfitIntent);
                break;
            case R.id.tab_fund_detail:
                MobclickAgent.onEvent(activity, "dc_fundPo_poDetailBtnClicked");
                // When a parent fragment exists but is not visible, the popup is not shown; with
                // no parent fragment it is shown.
                Fragment fragment = getParentFragment();
                if (fragment != null && !fragment.isVisible()) {
                    break;
                }
                fundDetailPopup = new FundPoPopup(getActivity(), this.fortuneManager);
                // The popup is made focusable so its content can take focus, and losing that focus
                // dismisses it.
                fundDetailPopup.getContentView().setOnFocusChangeListener(this::onFocusChanged);
                fundDetailPopup.setFocusable(true);
                fundDetailPopup.showAsDropDown(tabFundDetail, 0, 0);
                fundDetailPopup.update();
                break;
            case R.id.text_invest_manage://精选器定投
                MobclickAgent.onEvent(activity, "dc_fundPo_poInvestBtnClicked");
                // Both purchase buttons send signed-out users to login with the same request code,
                // 272; the purchase is not started after login from this method.
                if (LoginStatus.getInstance().isLoggedIn()) {
                    //若已登录
                    startPurchase(1);
                } else {
                    //若未登录
                    startLoginForResult(272);
                }

                break;
            case R.id.text_onkey_purchase://精选器一次性购买
                MobclickAgent.onEvent(activity, "dc_fundPo_poPurchaseBtnClicked");
                if (LoginStatus.getInstance().isLoggedIn()) {
                    //若已登录
                    startPurchase(2);
                } else {
                    //若未登录
                    startLoginForResult(272);
                }

                break;
            // Tab 0 hides the adjust table and shows the net-worth table and link only when there
            // are rows.
            case R.id.view_middle_tab0:
                selectTab(0);
                secondWebView.loadUrl(AppInfo.buildUrl(fortuneManager.poNavChat.getPoNavChartPath()));
                tvMore.setVisibility(View.GONE);
                //基金组净值走势
                viewFundAdjustDetailTitle.setVisibility(View.GONE);
                adjustListView.setVisibility(View.GONE);
                if (poNavDataList != null && poNavDataList.size() > 0) {
                    groupWorthListView.setVisibility(View.VISIBLE);
                    viewGroupWorthDetailTitle.setVisibility(View.VISIBLE);
                    tvMore.setText("更多净值详情>");
                    tvMore.setVisibility(View.VISIBLE);
                }

                break;
            // Tabs 1 and 2 show only the chart: both tables, their headers and the "more" link are
            // hidden.
            case R.id.view_middle_tab1:
                selectTab(1);
                secondWebView.loadUrl(AppInfo.buildUrl(fortuneManager.earningsChart.getEarningsAndRankingChartPath()));
                //收益排行榜
                viewGroupWorthDetailTitle.setVisibility(View.GONE);
                viewFundAdjustDetailTitle.setVisibility(View.GONE);
                adjustListView.setVisibility(View.GONE);
                groupWorthListView.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                break;
            case R.id.view_middle_tab2:
                selectTab(2);
                secondWebView.loadUrl(AppInfo.buildUrl(fortuneManager.fundsDeclineChart.getMaxRetracementChartPath()));
                //基金回撤
                viewGroupWorthDetailTitle.setVisibility(View.GONE);
                viewFundAdjustDetailTitle.setVisibility(View.GONE);
                adjustListView.setVisibility(View.GONE);
                groupWorthListView.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                break;
            // Tab 3 is the mirror of tab 0: it hides the net-worth table and shows the adjust
            // table and its link only when there are rows.
            case R.id.view_middle_tab3:
                selectTab(3);
                tvMore.setVisibility(View.GONE);
                secondWebView.loadUrl(AppInfo.buildUrl(fortuneManager.adjustDetailChart.getAdjustDetailInfoChartPath()));
                //调仓信号
                viewGroupWorthDetailTitle.setVisibility(View.GONE);
                groupWorthListView.setVisibility(View.GONE);
                if (adjustDetailList != null && adjustDetailList.size() > 0) {
                    viewFundAdjustDetailTitle.setVisibility(View.VISIBLE);
                    adjustListView.setVisibility(View.VISIBLE);
                    tvMore.setText("更多调仓记录>");
                    tvMore.setVisibility(View.VISIBLE);
                }

                break;
            // Both logo images open the same page.
            case R.id.img_ym_detail:
            case R.id.img_ym_support_detail://盈米财富
                intent.putExtra("title", "盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                intent.setClass(getActivity(), ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * fundDetailPopup is assigned before this listener is attached, so it is set whenever this
     * runs.
     */
    private void onFocusChanged(View v, boolean hasFocus) {

        if (!hasFocus) {
            fundDetailPopup.dismiss();
        }
    }

    /**
     * Replaces the model and refills the views, so it must only be called while the views are
     * bound; it does not reload the web views itself.
     */
    public void updateFortuneManager(FortuneManager fortuneManager) {
        this.fortuneManager = fortuneManager;
        initViews2();
    }

    public FundPoPopup getFundDetailPopup() {
        return this.fundDetailPopup;
    }

    /**
     * Sets selectedTab, then restyles all four tabs: the chosen one gets its selected icon and
     * dark text, the others their normal icon and light text. Example: index 2 highlights the
     * decline tab and moves the line to 2 × tabLineWidth.
     */
    private void selectTab(int index) {
        this.selectedTab = index;
        tabNetWorth.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(index == 0 ? R.mipmap.tab_worth_chart_s : R.mipmap.tab_worth_chart_n), null, null);
        tabNetWorth.setTextColor(Color.parseColor(index == 0 ? "#353535" : "#b5b5b5"));
        tabEarningsChart.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(index == 1 ? R.mipmap.tab_earnings_chart_s : R.mipmap.tab_earnings_chart_n), null, null);
        tabEarningsChart.setTextColor(Color.parseColor(index == 1 ? "#353535" : "#b5b5b5"));
        tabFundsDeclineChart.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(index == 2 ? R.mipmap.tab_funds_decline_chart_s : R.mipmap.tab_funds_decline_chart_n), null, null);
        tabFundsDeclineChart.setTextColor(Color.parseColor(index == 2 ? "#353535" : "#b5b5b5"));
        tabAdjustDetailChart.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(index == 3 ? R.mipmap.tab_adjust_detail_chart_s : R.mipmap.tab_adjust_detail_chart_n), null, null);
        tabAdjustDetailChart.setTextColor(Color.parseColor(index == 3 ? "#353535" : "#b5b5b5"));

        moveTabLine(index);
    }

    /**
     * translationX is an offset from the line's layout position, and a zero duration makes it jump
     * instead of slide.
     */
    public void moveTabLine(int index) {
        float value = tabLineWidth * index;
        ViewPropertyAnimator.animate(tabViewLine).translationX(value).setDuration(0);
    }

    /**
     * Any SSL error cancels the page load. JavaScript and DOM storage are turned on, the page is
     * fitted to the view width, and caching is off so every load fetches fresh chart content.
     */
    private void configureWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * overridePendingTransition has to follow the start call to apply to this transition; the
     * animation ids are looked up by name at runtime.
     */
    public void startLoginForResult(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ZRActivityLogin.class);
        startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(ResourceUtil.getResourceId("push_up_in", "anim"), ResourceUtil.getResourceId("anim_still", "anim"));
    }

}
