/*
 * Shows a pager of per-entry fortune pages with a row of icon-and-label tabs and an underline that
 * follows the swipe. A presenter loads a FortuneManager and calls showData. The first result
 * builds the tabs and one container fragment per detail entry, and results after a reload only
 * push new data into the existing containers. Tab widths, offsets and the underline all come from
 * getTabWidth, so buildTabs must run before the page listener fires. A sticky Integer on the event
 * bus either triggers a reload or picks a page, and selectedIndex carries that choice into the
 * pager once it exists.
 */
package com.talneren.colorfulfund.fragment.fortunemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fund.ZRActivityFundDynamic;
import com.talneren.colorfulfund.adapter.PagerFragmentAdapter;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.data.model.fortunemanager.FortuneManager;
import com.talneren.colorfulfund.presenter.WealthHousekeeperPresenter;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.ui.ZRTextView;
import com.talneren.colorfulfund.view2.ReminderView;
import com.talneren.colorfulfund.widget.FundPoPopup;
import com.talneren.colorfulfund.widget.WebViewPager;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 财富管家
 *
 */
public class ZRFragmentFortuneManager extends BaseLoadingFragment<WealthHousekeeperPresenter>
        implements ReminderView {

    @Bind(R.id.ll_tab_view)
    LinearLayout tabView;
    @Bind(R.id.view_tab_line)
    View tabViewLine;
    @Bind(R.id.view_pager)
    WebViewPager viewPager;

    /**
     * Created in initViews, so reloadData and loadData rely on initViews having run first.
     */
    private WealthHousekeeperPresenter housekeeperPresenter;

    /**
     * Latest result from showData; buildTabs and updateFragments read its detail list.
     */
    private FortuneManager fortuneManager;

    /**
     * One container per detail entry, in the same order as fortuneManagers; updateFragments and
     * onHiddenChanged cast each element to ZRFragmentFortuneContainer.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<FortuneManager> fortuneManagers = new ArrayList<>();
    private PagerFragmentAdapter pagerAdapter;

    /**
     * True from initViews until the first showData; while it is true, becoming visible does not
     * trigger a reload.
     */
    private boolean isFirstLoad = false;
    private int screenWidth = 0;
    /**
     * True when there are fewer than six tabs, which then share the row equally instead of sizing
     * to their text.
     */
    private boolean fitTabs = false;
    /**
     * Set on initial load so showData builds tabs and pager; reloadData clears it so later results
     * only update the existing pages, and showWarning shows the failure view only while it is set.
     */
    private boolean hasLoaded;
    /**
     * Shared by the bus subscriber, tab clicks and page changes, and is also the page that
     * updateFragments marks ready.
     */
    private int selectedIndex;
    private int tabLineWidth;

    protected Activity hostActivity;

    @Override
    protected void initData() {
    }

    /**
     * newInstance. <br>
     *
     * @param param String.
     * @return ZRFragmentFortuneManager.
     */
    public static ZRFragmentFortuneManager newInstance(String param) {
        // The "param" string goes into the arguments bundle, which the framework keeps when it
        // recreates the fragment.
        ZRFragmentFortuneManager fragment = new ZRFragmentFortuneManager();
        Bundle args = new Bundle();
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fortune_manager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity; any other Context throws
        // ClassCastException.
        this.hostActivity = (Activity) context;
        // Read once here; getTabWidth divides it among fitted tabs.
        screenWidth = AppInfo.getScreenWidth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews2() {
        // The loading view stays until showData calls showContent or showWarning calls
        // showLoadFail.
        showLoading();
        // 管家动态
        rootView.findViewById(R.id.tv_fund_dynamic).setOnClickListener(
                v -> startActivity(new Intent(hostActivity, ZRActivityFundDynamic.class)));
        // Sticky observation delivers the last posted Integer even if it was posted before this
        // subscription, and bindToLifecycle ends the subscription with the fragment.
        RxBus.getInstance().observeSticky(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        Integer integer = (Integer) o;
                        // 2097152 requests a refresh, other values select a page
                        if (integer.intValue() == 2097152) {
                            reloadData();
                        } else if (pagerAdapter == null) {
                            // Before the pager exists the index is only stored; setupViewPager
                            // applies it later as selectedIndex % 4.
                            selectedIndex = integer;
                        } else {
                            // With the pager ready the value is reduced modulo 4, so 6 selects
                            // page 2.
                            viewPager.setCurrentItem(integer % 4);
                        }
                    }
                });
    }

    /**
     * Clearing hasLoaded makes the next showData refresh the existing pages rather than rebuild
     * tabs.
     */
    private void reloadData() {
        hasLoaded = false;
        housekeeperPresenter.loadWealthHousekeeper();
    }

    @Override
    protected void initViews() {
        housekeeperPresenter = new WealthHousekeeperPresenter(getActivity(), this);
        housekeeperPresenter.start();
        housekeeperPresenter.loadWealthHousekeeper();
        isFirstLoad = true;
        // Set right after the request so the first result takes the build path in showData.
        hasLoaded = true;
    }

    @Override
    protected void loadData() {
        housekeeperPresenter.loadWealthHousekeeper();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Popups of the visible container are closed on hide so they do not stay on screen over
        // other content.
        if (hidden) {
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) {
                    ZRFragmentFortuneContainer fortuneContainer = (ZRFragmentFortuneContainer) fragment;
                    FundPoPopup fundDetailPopup = fortuneContainer.getFundDetailPopup();
                    if (fundDetailPopup != null && fundDetailPopup.isShowing()) {
                        fundDetailPopup.dismiss();
                    }
                }
            }
        } else {
            // Showing again refreshes data, but only after a first result has arrived.
            if (!isFirstLoad && !hidden) {
                reloadData();
            }
        }

    }

    private void buildTabs() {
        tabView.removeAllViews();

        // Tabs are rebuilt from scratch each time, since removeAllViews above drops the old ones.
        fortuneManagers = fortuneManager.wealthHousekeeperDetailInfo;
        int size = fortuneManagers.size();
        // With 4 entries fitTabs is true, so each tab gets width 0 and weight 1; with 7 entries
        // each tab is as wide as its measured label text, with weight 0.
        fitTabs = size < 6;
        for (int i = 0; i < size; i++) {
            String poIconUrl = fortuneManagers.get(i).fundPoInfo.poBase.getPoIconUrl();
            String poName = fortuneManagers.get(i).fundPoInfo.poBase.poNameSpecialFormat();

            LinearLayout linearLayout = new LinearLayout(hostActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(hostActivity);
            imageView.setPadding(0, 0, 0, 0);
            ImageLoadHelper.getInstance().displayImage(poIconUrl, imageView, R.mipmap.icon_r_default);
            linearLayout.addView(imageView);

            ZRTextView textView = new ZRTextView(hostActivity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.font_size_11));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, 0);
            textView.setText(poName);
            textView.setTextColor(Color.WHITE);
            // The label's selected state follows selectedIndex, while the alpha below highlights
            // only index 0 until updateTabSelection runs.
            if (selectedIndex == i) {
                textView.setSelected(true);
            }

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(MATCH_PARENT,
                    WRAP_CONTENT);
            textParams.topMargin = hostActivity.getResources().getDimensionPixelSize(
                    R.dimen.padding_20);
            textView.setLayoutParams(textParams);

            linearLayout.addView(textView);

            boolean isSelected = 0 == i;
            linearLayout.setAlpha(isSelected ? 1f : 0.6f);
            // size is captured per build, so the click handler scans only the tabs created in this
            // pass.
            linearLayout.setOnClickListener(v -> selectTab(size, v));

            int tabWidth = fitTabs ? 0 : ((int) measureTextWidth(textView, poName));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, WRAP_CONTENT);
            params.weight = fitTabs ? 1 : 0;
            tabView.addView(linearLayout, i, params);
        }

        // The underline starts at the first tab's width; onPageSelected resizes it for other
        // pages.
        tabLineWidth = getTabWidth(0);
        tabViewLine.getLayoutParams().width = tabLineWidth;
        tabViewLine.requestLayout();
    }

    /**
     * Finds the clicked tab's index by identity among the children, and the pager's page listener
     * then moves the underline and highlight.
     */
    private void selectTab(int size, View view) {
        for (int i = 0; i < size; i++) {
            if (tabView.getChildAt(i) == view) {
                selectedIndex = i;
                viewPager.setCurrentItem(selectedIndex);
            }
        }
    }

    public float measureTextWidth(ZRTextView zrTextView, String text) {
        TextPaint paint = zrTextView.getPaint();
        return paint.measureText(text);
    }

    /**
     * Returns 0 for an index past the last tab. With fitted tabs every width is screenWidth /
     * count, so 1080 / 4 gives 270; otherwise it is the text width measured through the tab's
     * second child plus 60.
     */
    public int getTabWidth(int index) {
        if (index >= tabView.getChildCount()) {
            return 0;
        }
        return fitTabs ? screenWidth / fortuneManagers.size() :
                ((int) measureTextWidth((ZRTextView) ((LinearLayout) tabView.getChildAt(index))
                        .getChildAt(1), fortuneManagers
                        .get(index).fundPoInfo.poBase.poName) + 60);
    }

    /**
     * Sums the widths of all tabs before index, so index 2 with fitted 270-pixel tabs gives 540;
     * an index past the last tab gives 0.
     */
    private int getTabOffset(int index) {
        int offset = 0;
        if (index < tabView.getChildCount()) {
            for (int i = 0; i < index; i++) {
                offset += getTabWidth(i);
            }
        }
        return offset;
    }

    /**
     * The selected tab gets full alpha and animates to 110% scale over 200 ms, and the others go
     * to 0.6 alpha and normal scale.
     */
    private void updateTabSelection(int selectPosition) {
        selectedIndex = selectPosition;

        int tabLeft = 0;
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View view = tabView.getChildAt(selectPosition);
            int width = view.getMeasuredWidth();
            int left = view.getLeft();
            tabLeft = left + width / 2 - screenWidth / 2;
        }

        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            boolean isSelect = (i == selectPosition);
            child.setAlpha(isSelect ? 1f : 0.6f);
            ViewPropertyAnimator.animate(child).scaleX(isSelect ? 1.1f : 1f).setDuration(200L);
            ViewPropertyAnimator.animate(child).scaleY(isSelect ? 1.1f : 1f).setDuration(200L);
            child.setSelected(isSelect);
        }
    }

    private void setupViewPager() {
        // Containers are recreated one per entry in list order, so page i matches tab i.
        fragments.clear();
        int size = fortuneManagers.size();
        for (int i = 0; i < size; i++) {
            fragments.add(ZRFragmentFortuneContainer.newInstance(fortuneManagers.get(i)));
        }
        pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
        // Keeps up to four pages on each side alive, so swiping among nearby pages does not
        // recreate their containers.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Applies an index stored from the bus before the pager existed.
        viewPager.setCurrentItem(selectedIndex % 4);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The underline moves in step with the swipe: at position 1 with offset 0.5 and
            // 270-pixel tabs it sits at 270 + 135 = 405, and duration 0 moves it at once.
            float transX = getTabOffset(position) + (int) (getTabWidth(position) * positionOffset);
            ViewPropertyAnimator.animate(tabViewLine).translationX(transX).setDuration(0L);
        }

        @Override
        public void onPageSelected(int position) {
            // The underline width matches the selected tab's width.
            tabLineWidth = getTabWidth(position);
            tabViewLine.getLayoutParams().width = tabLineWidth;
            tabViewLine.requestLayout();


            viewPager.setCurrentItem(position);
            updateTabSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updateFragments() {
        // New entries are matched to the existing containers by index, so the new list needs at
        // least as many entries as there are containers; after that only the selected container is
        // told its content is ready.
        fortuneManagers = fortuneManager.wealthHousekeeperDetailInfo;
        for (Fragment fragment : fragments) {
            ((ZRFragmentFortuneContainer) fragment).updateFortuneManager(fortuneManagers.get
                    (fragments.indexOf(fragment)));
        }
         ((ZRFragmentFortuneContainer) fragments.get(selectedIndex)).onContentReady();
        viewPager.setCurrentItem(selectedIndex);
    }

    @Override
    public void showData(Object obj) {
        // The cast requires the presenter to pass a FortuneManager.
        fortuneManager = (FortuneManager) obj;
        // After a reload the existing tabs and pages are kept and only refreshed; otherwise tabs
        // and pager are built and the loading view gives way to content.
        if (!hasLoaded) {
            updateFragments();
        } else {
            buildTabs();
            setupViewPager();
            showContent();
        }
        isFirstLoad = false;
    }

    @Override
    public void showWarning(String message) {
        // The failure view replaces the loading view only on the initial load; after a reload the
        // current content stays.
        if (hasLoaded) {
            showLoadFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the sticky Integer keeps a later instance from replaying this page choice or
        // refresh request.
        RxBus.getInstance().removeSticky(Integer.class);
    }
}
