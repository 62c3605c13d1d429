/*
 * Shows one fund portfolio's holdings. The portfolio code and name arrive as intent extras,
 * PoAssetPresenter loads the asset info for that code, and showData copies its amounts and scene
 * fields into state and feeds a history pager. Some buttons open web pages. Others go through
 * DialogUtil.showMaskDialog with a callback, and the purchase callback ends in startApplyPurchase.
 * A successful purchase result closes this screen with RESULT_OK.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.adapter.HistoryPagerAdapter;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.edu.PoChangeHistory;
import com.talneren.colorfulfund.data.model.edu.UserPoAssetInfo;
import com.talneren.colorfulfund.presenter.PoAssetPresenter;
import com.talneren.colorfulfund.support.DialogUtil;
import com.talneren.colorfulfund.support.toast.Toaster;
import com.talneren.colorfulfund.ui.ZRViewPager;
import com.talneren.colorfulfund.view2.CouponErrorView;

import java.util.ArrayList;
import java.util.List;

public class ZRActivityMyFundGroupDetail extends ZRActivityToolBar<PoAssetPresenter> implements CouponErrorView {
    @Bind(R.id.text_fund_total_amount)
    TextView textFundTotalAmount;
    @Bind(R.id.view_pager)
    ZRViewPager viewPager;
    @Bind(R.id.text_redeem)
    TextView textRedeem;

    /**
     * Created in initPresenter. The redeem branch of onClick calls it, so it must be set before
     * that click.
     */
    private PoAssetPresenter presenter;

    private List<PoChangeHistory> poChangeHistories = new ArrayList<>();

    /**
     * Starts as an empty object so the scene checks in onClick work before showData replaces it.
     */
    private UserPoAssetInfo assetInfo = new UserPoAssetInfo();
    /**
     * Defaults to empty, but readIntentExtras sets it to null when the extras lack the key,
     * because Bundle.getString returns null then.
     */
    private String poCode = "";
    private String poName = "";
    private String totalAmount = "";
    private String sceneType = "";//投资场景类型
    private String sceneId = "";//场景ID
    @Bind(R.id.img_ym_detail)
    ImageView btnYmDetail;

    @OnClick({R.id.text_ymb, R.id.text_ymb_detail, R.id.text_recover_investment, R.id.text_redeem, R.id.img_ym_detail, R.id.img_ym_support_detail})
    public void onClick(View view) {
        // A fresh, empty Intent and Bundle are made on every click. The callback branches pass
        // them on so the later handler can fill them.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.text_ymb_detail:
            case R.id.text_ymb:
                intent.putExtra("title", "盈米宝");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmibao());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
            case R.id.text_recover_investment:
                if (assetInfo.isEduScene()) {
                    Toaster.getInstance().onEvent("edu_click_7");
                } else if (assetInfo.isWishScene()) {
                    Toaster.getInstance().onEvent("wish_click_9");
                }
                // PurchaseStartCallback defers the purchase start and later calls
                // startApplyPurchase with this intent and bundle.
                DialogUtil.showMaskDialog(this, PurchaseStartCallback.create(this, intent, bundle));
                break;
            case R.id.text_redeem:
                // Stops with a toast when presenter.hasText rejects poCode, so no dialog opens
                // without a portfolio code.
                if (!presenter.hasText(poCode)) {
                    showToast("用户没有组合信息");
                    return;
                }
                if (assetInfo.isEduScene()) {
                    Toaster.getInstance().onEvent("edu_click_11");
                } else if (assetInfo.isWishScene()) {
                    Toaster.getInstance().onEvent("wish_click_12");
                }
                DialogUtil.showMaskDialog(this, MyFundGroupDetailAction.create(this, intent, bundle));
                break;
            case R.id.img_ym_detail:
            case R.id.img_ym_support_detail:
                intent.putExtra("title", "盈米财富");
                intent.putExtra("url", ZRApiInit.getInstance().getYingmiinfo());
                intent.setClass(this, ZRActivityPullToRefreshWebView.class);
                startActivity(intent);
                break;
        }
    }

    void startApplyPurchase(Intent intent, Bundle bundle) {
        intent.setClass(this, ZRActivityMultiFundApplyPurchase.class);
        bundle.putString("poCode", poCode);
        bundle.putString("money", "");
        bundle.putString("scene_type", sceneType);
        intent.putExtras(bundle);
        // Request code 272 is the one that onActivityResult checks. The money extra is sent as an
        // empty string.
        startActivityForResult(intent, 272);
    }

    void startRedemption(Intent intent, Bundle bundle) {
        intent.setClass(this, ZRActivityGroupRedemption.class);
        bundle.putString("poCode", poCode);
        bundle.putString("sceneId", sceneId);
        bundle.putString("scene_type", sceneType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected int getToolbarType() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fund_group_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new PoAssetPresenter(this, this);
        presenter.start();
        // Loads for whatever poCode holds at this moment. If readIntentExtras has not yet run,
        // that is still the empty default.
        presenter.loadPoAssetInfo(poCode);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, both fields keep their empty defaults.
        if (bundle != null) {
            poCode = bundle.getString("poCode");
            poName = bundle.getString("poName");
        }
    }

    @Override
    public void initViews2() {
        readIntentExtras();
        setToolbarTitle(poName);
        setTitleTextColor(Color.WHITE);
        setToolbarBackgroundColor(getResources().getColor(R.color.green_1da2ff));
        setStatusBarColor(getResources().getColor(R.color.green_1da2ff));
        setNavigationIcon(R.mipmap.btn_w_back);
    }

    private void initViewPager() {
        // A new adapter is made on every call, using the current history list and totalAmount.
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(this, getSupportFragmentManager(), poChangeHistories, totalAmount);
        viewPager.setAdapter(adapter);
        viewPager.setNestedpParent((ViewGroup) viewPager.getParent());
        // Uses the list size as the page index, for example 1 after the first load. Which page
        // that selects depends on HistoryPagerAdapter's page count.
        viewPager.setCurrentItem(poChangeHistories.size());
    }

    @Override
    public void showData(Object data) {
        // Data of any other type is ignored.
        if (data instanceof UserPoAssetInfo) {
            assetInfo = (UserPoAssetInfo) data;
            totalAmount = assetInfo.totalAmount;
            sceneId = String.valueOf(assetInfo.sceneId);

            sceneType = assetInfo.sceneType;
            textFundTotalAmount.setText(totalAmount);
            // Redeem is only ever hidden here and never shown again, so a later load with a
            // confirmed fund leaves it hidden.
            if (!assetInfo.isFundConfirm()) {
                textRedeem.setVisibility(View.GONE);
            }
            // Each call appends one more history entry built from the asset's fund list, so
            // repeated loads grow the list. The size check below is therefore always true.
            PoChangeHistory poChangeHistory = new PoChangeHistory();
            poChangeHistory.poFundList.addAll(assetInfo.poFundList);
            poChangeHistories.add(poChangeHistory);
            if (poChangeHistories.size() > 0) {
                initViewPager();
            }
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A purchase that finished OK passes RESULT_OK on to this screen's caller and
                // closes the screen. Any other code or result only reaches super.
                case 272:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
