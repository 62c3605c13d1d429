/*
 * Shows the details of one fund. The fund code and name come from the launching intent, a
 * FundDetailPresenter loads the detail, and showData fills the text views, two rate grids and a
 * bridge web view once a FundDetail arrives. poCode reaches the presenter only if initViews2 has
 * read the extras before initPresenter runs. A collapsible section starts at zero height, and
 * tapping the arrow area rotates the arrow and animates the section between zero and
 * contentHeight. That height adds the section's own measured height to the heights of both grids.
 * The web page reports its own height through a bridge handler as a ratio of screen width.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.fund.FundDetail;
import com.talneren.colorfulfund.presenter.FundDetailPresenter;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.ui.ZRGridView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.ScanView;

/**
 * Implementing ScanView lets the presenter push loading, data and error states back into this
 * screen.
 */
public class ZRActivityFundDetail extends ZRActivityToolBar<FundDetailPresenter> implements ScanView {

    /**
     * The binder fills these fields; they hold null after unbind.
     */
    @Bind(R.id.text_fund_name)
    TextView         textFundName;
    @Bind(R.id.text_fund_code)
    TextView         textFundCode;
    @Bind(R.id.text_date)
    TextView         textDate;
    @Bind(R.id.text_fund_dailytrading)
    TextView         textFundDailyRrading;
    @Bind(R.id.text_risklevel)
    TextView         textRiskLevel;
    @Bind(R.id.text_purchaseamount)
    TextView         textPurchaseAmount;
    @Bind(R.id.text_chargingmethods)
    TextView         textChargingMethods;
    @Bind(R.id.text_redemptionarrivaltime)
    TextView         textRedemptionArrivalTime;
    @Bind(R.id.text_minimumredemptionofshares)
    TextView         textMinimumRedemptionOfShares;
    @Bind(R.id.purch_grid_view)
    ZRGridView       purchGridView;
    @Bind(R.id.redem_grid_view)
    ZRGridView       redemGridView;
    @Bind(R.id.text_fundcompany)
    TextView         textFundCompany;
    @Bind(R.id.text_fundmanager)
    TextView         textFundManager;
    @Bind(R.id.text_fundcode)
    TextView         textFundCode2;
    @Bind(R.id.text_last_gm)
    TextView         textCurrentScale;
    @Bind(R.id.text_last_rate)
    TextView         textLastRate;
    @Bind(R.id.text_fund_type)
    TextView         textFundType;
    @Bind(R.id.text_bywayofdividend)
    TextView         textByWayOfDividend;
    @Bind(R.id.text_managementfee)
    TextView         textManagementFee;
    @Bind(R.id.text_hostingrates)
    TextView         textHostingRates;
    @Bind(R.id.text_established)
    TextView         textEstablished;
    @Bind(R.id.ll_auto)
    LinearLayout     autoLl;
    @Bind(R.id.rl_arrow)
    RelativeLayout   arrowRl;
    @Bind(R.id.img_arrow)
    ImageView        arrowImg;
    @Bind(R.id.text_fund_fullname)
    TextView         textFundFullName;  // 基金全称
    @Bind(R.id.text_fund_latestnet)
    TextView         textFundLatestnet;
    /**
     * Both adapters are created anew each time bindFundData runs.
     */
    private BaseListAdapter<FundDetail.Purchaserates> purchRateAdapter;
    private BaseListAdapter<FundDetail.Redemptionrates> redemRateAdapter;
    private FundDetailPresenter presenter;
    private FundDetail     fundDetail;
    /**
     * These stay null when the intent has no extras, and they are passed into getFundName and
     * getFundCode while binding.
     */
    private String         poCode;
    private String         poName;
    /**
     * Found by id in initViews2 rather than by the binder, and set to null in onDestroy.
     */
    BridgeWebView webView;

    /**
     * Full open height of the section: the measured height of autoLl taken in initViews2 plus both
     * grids measured after data binds.
     */
    private int     contentHeight;
    /**
     * Flipped when the animation starts, not when it ends, so it reflects the direction of the run
     * in progress.
     */
    private boolean arrowExpanded;
    /**
     * True from the moment start is called, through the start delay, until the animation ends;
     * onArrowClick ignores taps while it is set.
     */
    private boolean animating;

    @OnClick({R.id.img_ym_support_detail, R.id.img_ym_detail})
    public void onClick(View view) {
        Intent intent = new Intent();

        // Both ids fall into the same case, so either image opens the same page.
        switch (view.getId()) {
            case R.id.img_ym_support_detail:
            case R.id.img_ym_detail:

                intent.putExtra("title", "盈米财富");
                // The page address comes from the ZRApiInit singleton and is passed with the title
                // as the extras "title" and "url".
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new FundDetailPresenter(this, this);
        // The presenter is started before the load call; poCode is null here if the extras were
        // missing or have not been read yet.
        presenter.start();
        presenter.loadFundDetail(poCode);
    }

    private void readIntentExtras() {
        // getExtras returns null when the intent carries no extras, which leaves poCode and poName
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            poCode = bundle.getString("poCode");
            poName = bundle.getString("poName");
        }
    }

    @Override
    public void initViews2() {
        setToolbarTitle("基金详情");
        // Measuring with 0, 0 passes unspecified specs, so the section reports its natural height
        // before it is collapsed.
        autoLl.measure(0, 0);
        contentHeight = 0;
        contentHeight += autoLl.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = autoLl.getLayoutParams();
        // Zero height hides the section until the arrow expands it.
        layoutParams.height = 0;
        autoLl.setLayoutParams(layoutParams);

        // Extras are read here, so initPresenter sees poCode only if it is called after this
        // method.
        readIntentExtras();

        webView = (BridgeWebView) findViewById(R.id.bridge_webview);
        // JavaScript can call the name "setWebVHeight" to reach setWebViewHeight with a string
        // argument.
        webView.registerHandler("setWebVHeight", this::setWebViewHeight);
    }

    /**
     * data is a ratio of screen width: on a 1080-pixel-wide screen, "0.75" gives a height of 810.
     * Float.parseFloat throws on text that is not a number, and callback is never called.
     */
    void setWebViewHeight(String data, CallBackFunction callback) {
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = (int) (AppInfo.getScreenWidth() * Float.parseFloat(data));
        webView.setLayoutParams(layoutParams);
        Logger.error("handler = setWebVHeigh, data from web = " + data);
    }

    private void bindFundData() {
        textFundName.setText(fundDetail.fundBase.getFundName(poName));
        textFundCode.setText(fundDetail.fundSummary.getFundCode(poCode));
        textFundLatestnet.setText(fundDetail.fundBase.latestnet);
        textDate.setText(AppUtils.formatTime(fundDetail.fundBase.tradeDate, "yyyy-MM-dd"));
        textFundDailyRrading.setText(fundDetail.fundBase.getDailytrading());
        textRiskLevel.setText(fundDetail.fundBase.risklevel);

        textChargingMethods.setText(fundDetail.tradeNotice.chargingmethods);
        // The amount is formatted with digit grouping and the unit 元 is appended.
        textPurchaseAmount.setText(AppUtils.formatGroupedAmountString(fundDetail.tradeNotice.purchaseamount) + "元");
        textRedemptionArrivalTime.setText(fundDetail.tradeNotice.redemptionarrivaltime + "个工作日");
        textMinimumRedemptionOfShares.setText("最低" + AppUtils.parseIntSafe(fundDetail.tradeNotice.minimumredemptionofshares) + "份");
        textFundCompany.setText(fundDetail.fundSummary.fundcompany);
        textFundManager.setText(fundDetail.fundSummary.fundmanager);
        textFundCode2.setText(fundDetail.fundSummary.getFundCode(poCode));
        textFundFullName.setText(fundDetail.fundBase.getFundName(poName));
        textCurrentScale.setText(fundDetail.fundSummary.getCurrentScale());
        textLastRate.setText(fundDetail.fundSummary.getRiskLevel());
        textFundType.setText(fundDetail.fundSummary.fundtype);
        textByWayOfDividend.setText(fundDetail.fundSummary.bywayofdividend);
        // Both fees are shown with a percent sign appended to the raw value.
        textManagementFee.setText(fundDetail.fundSummary.managementfee + "%");
        textHostingRates.setText(fundDetail.fundSummary.hostingrates + "%");
        textEstablished.setText(fundDetail.fundSummary.getFormatEstablished());

        purchGridView.setMaxHeight(1000);
        purchGridView.setAdapter(purchRateAdapter = new BaseListAdapter<FundDetail.Purchaserates>(
                this, fundDetail.tradeNotice.purchaserates, R.layout.cell_fund_detail_rate) {
            @Override
            public void convert(int position, ViewHolder vh, FundDetail.Purchaserates itemData) {
                vh.setText(R.id.text_name, itemData.getName());
                vh.setText(R.id.text_value, itemData.getValue());

                // Rows alternate in colour: positions 0, 2 and so on get #e8e8e8, and positions 1,
                // 3 and so on get #f2f3f5.
                String color = position % 2 == 0 ? "#e8e8e8" : "#f2f3f5";
                vh.getConvertView().setBackgroundColor(Color.parseColor(color));
            }
        });
        redemGridView.setMaxHeight(1000);
        redemGridView.setAdapter(redemRateAdapter = new BaseListAdapter<FundDetail.Redemptionrates>(
                this, fundDetail.tradeNotice.redemptionrates, R.layout.cell_fund_detail_rate) {
            @Override
            public void convert(int position, ViewHolder vh, FundDetail.Redemptionrates itemData) {
                vh.setText(R.id.text_name, itemData.getName());
                vh.setText(R.id.text_value, itemData.getValue());

                String color = position % 2 == 0 ? "#e8e8e8" : "#f2f3f5";
                vh.getConvertView().setBackgroundColor(Color.parseColor(color));
            }
        });
        // Measuring after the adapters are set lets the grids' heights include their rows before
        // they are added to contentHeight.
        measureGridViews();

        // The toggle is attached only after the data binds, so the section cannot open before the
        // grids are counted in contentHeight.
        arrowRl.setOnClickListener(this::onArrowClick);

        // The page path comes from the fund detail and is turned into a full address by
        // AppInfo.buildUrl.
        webView.loadUrl(AppInfo.buildUrl(fundDetail.getPath()));
    }

    void onArrowClick(View view) {
        if (!animating) {
            toggleArrowAnimation();
        }

    }

    private void toggleArrowAnimation() {
        final ObjectAnimator animator;
        final float targetAngle;
        // When expanded, the arrow rotates from 180 to 360 and the section closes; otherwise it
        // rotates from 0 to 180 and the section opens. The angle 360 looks the same as 0, so the
        // next opening starts cleanly from 0.
        if (arrowExpanded) {
            animator = ObjectAnimator.ofFloat(arrowImg, "rotation", new float[]{180f, 360f});
            targetAngle = 360f;
        } else {
            animator = ObjectAnimator.ofFloat(arrowImg, "rotation", new float[]{0f, 180f});
            targetAngle = 180f;
        }
        // Set before the one-second delay, so taps during that delay are ignored as well.
        animating = true;
        animator.setStartDelay(1000L);

        // Each animation frame resizes the section to match the arrow's current angle.
        animator.addUpdateListener(animation -> updateAutoLayoutHeight(targetAngle, animation));
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                arrowExpanded = !arrowExpanded;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    void updateAutoLayoutHeight(float targetAngle, ValueAnimator animator) {
        // The value's progress through its 180-degree run gives the share. With targetAngle 180, a
        // value of 90 gives 0.5, which is half of contentHeight.
        float fraction = ((Float) animator.getAnimatedValue() - (targetAngle - 180f)) / 180f;
        ViewGroup.LayoutParams layoutParams = autoLl.getLayoutParams();

        // rotating towards 360 collapses the section, towards 180 expands it
        layoutParams.height = targetAngle > 180 ? contentHeight - (int) (fraction * contentHeight) : (int) (fraction * contentHeight);

        autoLl.setLayoutParams(layoutParams);
    }

    private void measureGridViews() {
        // Unspecified specs let each grid report its full height, which is then added to the
        // section height measured in initViews2.
        redemGridView.measure(0, 0);
        purchGridView.measure(0, 0);
        contentHeight += purchGridView.getMeasuredHeight() + redemGridView.getMeasuredHeight();
    }

    @Override
    public void showLoading() {
        // Passes null to showProgress.
        showProgress(null);
    }

    @Override
    public void showData(Object data) {
        // Anything other than a FundDetail is ignored.
        // The presenter shows progress right before the data and nothing else closes it.
        hideProgress();
        if (data instanceof FundDetail) {
            fundDetail = (FundDetail) data;
            bindFundData();
        }
    }

    @Override
    public void showError(String data) {

    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent and then emptied. Loading about:blank clears
        // the page, and setting both clients to null stops callbacks from reaching this activity.
        // Only then is the web view destroyed, and the null field makes any later call skip this
        // block.
        super.onDestroy();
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
