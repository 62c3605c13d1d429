/*
 * Home tab showing a search bar that opens the fund search screen. initViews creates and starts a
 * HomePresenter but asks it for no data. All the navigation lives in initViews2: clicks on the
 * search layout, throttled to one per second, log an analytics event and then launch
 * ZRActivityFundSearch.
 */
package com.talneren.colorfulfund.fragment.main;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import rx.functions.Action1;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fund.ZRActivityFundSearch;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.presenter.HomePresenter;
import com.talneren.colorfulfund.view2.DataErrorView;

import java.util.concurrent.TimeUnit;

public class ZRFragmentMainEvaluate extends BaseLoadingFragment<HomePresenter> implements
        DataErrorView {
    @Bind(R.id.search_iv_delete)
    ImageView searchIvDelete;
    @Bind(R.id.layout_search)
    FrameLayout layoutSearch;
    private HomePresenter homePresenter;

    public static ZRFragmentMainEvaluate newInstance() {
        return new ZRFragmentMainEvaluate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_search;
    }

    @Override
    protected void initViews() {
        homePresenter = new HomePresenter(activity, this);
        homePresenter.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showData(Object info) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void initViews2() {
        RxView.clicks(layoutSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The analytics event is sent before navigation, once per click that gets
                        // past the throttle.
                        com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_main_poSearchListBtnClicked");
                        //点击首页搜索按钮
                        Intent intent = new Intent(activity, ZRActivityFundSearch.class);
                        // From Lollipop on, the search bar is passed as a shared element under the
                        // name "share_view"; the transition animates only if the target screen
                        // gives a view that same transition name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, layoutSearch, "share_view");
                            getActivity().startActivity(intent, options.toBundle());
                        } else {
                            // Older versions get a plain launch with no transition.
                            startActivity(intent);
                        }
                    }
                });
    }
}
