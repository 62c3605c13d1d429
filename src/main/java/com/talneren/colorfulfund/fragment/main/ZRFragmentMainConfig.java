/*
 * Home tab for picking a risk preference, with two clock views showing the matching portfolio's
 * figures. initViews creates a HomePresenter and asks for the portfolio entrance data, and
 * showData stores poList and fills the views for the default index. initViews2 wires the drag view
 * so that picking a position updates the clocks and selectedTabId. It also throttles the search
 * button, which posts selectedTabId on the RxBus and then switches the main activity to tab 1.
 * poList and selectedTabId are the state these callbacks share.
 */
package com.talneren.colorfulfund.fragment.main;

import android.widget.Button;

import butterknife.Bind;

import rx.functions.Action1;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.data.response.trade.GetAppHomePoEntrance4C;
import com.talneren.colorfulfund.presenter.HomePresenter;
import com.talneren.colorfulfund.ui.ClockView;
import com.talneren.colorfulfund.ui.PointDragView;
import com.talneren.colorfulfund.view2.DataErrorView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 基金配置fragment
 *
 */
public class ZRFragmentMainConfig extends BaseLoadingFragment<HomePresenter> implements
        DataErrorView {
    @Bind(R.id.cv_first)
    ClockView cvFirst;
    @Bind(R.id.cv_second)
    ClockView cvSecond;
    @Bind(R.id.dragview)
    PointDragView dragview;
    @Bind(R.id.btn_search)
    Button btnSearch;
    private HomePresenter homePresenter;
    //各风险偏好对应的组合
    private List<GetAppHomePoEntrance4C.PoList> poList;
    /**
     * poTabId of the current selection, narrowed to int; it stays 0 if the button is pressed
     * before any data arrives.
     */
    private int selectedTabId;

    public static ZRFragmentMainConfig newInstance() {
        return new ZRFragmentMainConfig();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_config;
    }

    @Override
    protected void initViews() {
        homePresenter = new HomePresenter(activity, this);
        homePresenter.start();
        homePresenter.loadPoEntrance();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showData(Object info) {
        if (info instanceof GetAppHomePoEntrance4C) {
            GetAppHomePoEntrance4C entrance = (GetAppHomePoEntrance4C) info;
            // The index is narrowed to int and must lie within poList, otherwise get throws; the
            // null check below only catches a null element.
            int defaultIndex = (int) entrance.appHomePoEntrance.defaultIndex;
            poList = entrance.appHomePoEntrance.poList;
            GetAppHomePoEntrance4C.PoList po = poList.get(defaultIndex);
            if (po != null) {
                selectedTabId = (int) po.poTabId;
                dragview.setDragText(po.name);
                dragview.setSelectedPosition(defaultIndex);
                GetAppHomePoEntrance4C.MaxRetracement maxRetracement = po.maxRetracement;
                if (maxRetracement != null) {
                    // This three-argument form also sets the title; the drag callback later uses
                    // the two-argument form, which leaves the title as set here.
                    cvFirst.setValues(maxRetracement.percentage, maxRetracement.ranking, maxRetracement.title);
                }
                GetAppHomePoEntrance4C.AccumulatedYields accumulatedYields = po.accumulatedYields;
                if (accumulatedYields != null) {
                    cvSecond.setValues(accumulatedYields.percentage, accumulatedYields.ranking, accumulatedYields.title);
                }
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void initViews2() {
        //拖拽修改风险
        dragview.setOnRiskSelectedListener(new PointDragView.SelectionListener() {
            @Override
            public void onPositionSelected(int position) {
                // Guards against a drag made before showData has stored the list.
                if (poList != null) {
                    GetAppHomePoEntrance4C.PoList po = poList.get(position);
                    if (po != null) {
                        selectedTabId = (int) po.poTabId;
                        GetAppHomePoEntrance4C.MaxRetracement maxRetracement = po.maxRetracement;
                        GetAppHomePoEntrance4C.AccumulatedYields accumulatedYields = po.accumulatedYields;
                        if (maxRetracement != null) {
                            cvFirst.setValues(maxRetracement.percentage, maxRetracement.ranking);
                        }
                        if (accumulatedYields != null) {
                            cvSecond.setValues(accumulatedYields.percentage, accumulatedYields.ranking);
                        }
                        dragview.setDragText(po.name);
                    }
                }
            }
        });
        // 点击首页搜索按钮
        RxView.clicks(btnSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // When the fragment is detached, getActivity() is null and the instanceof
                        // test is false, so nothing is posted or switched.
                        if (getActivity() instanceof ZRActivityMain) {
                            //发布基金组合选择事件
                            RxBus.getInstance().postSticky(selectedTabId);
                            ZRActivityMain mainActivity = (ZRActivityMain) getActivity();
                            // The selected id is posted first, then fragment 1 is shown and the
                            // tab widget is set to match it.
                            mainActivity.switchFragment(1);
                            mainActivity.tabWidget.setTabsDisplay(1);
                        }
                    }
                });
    }
}
