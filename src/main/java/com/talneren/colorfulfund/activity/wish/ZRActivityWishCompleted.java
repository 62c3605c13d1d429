/*
 * Shows the user's completed wishes as a chat-style list whose rows alternate between left and
 * right layouts. Once the views are ready, a 100 ms delayed post turns on the swipe spinner and
 * calls the refresh listener. That listener waits a further second and then asks the presenter for
 * data. The data comes back through showData, which refills the list and switches between the
 * title and the empty tip. The presenter and refresh listener are package-visible because
 * WishCompletedRefreshListener reaches into them.
 */
package com.talneren.colorfulfund.activity.wish;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.data.model.wish.WishDoneListInfo;
import com.talneren.colorfulfund.presenter.WishDonePresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.ui.adapter.base.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.base.ChatCellProvider;
import com.talneren.colorfulfund.ui.adapter.base.ItemViewHolder;
import com.talneren.colorfulfund.view2.HistoryErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZRActivityWishCompleted extends ZRActivityBase<WishDonePresenter> implements HistoryErrorView {

    @Bind(R.id.imgBtn_back)
    ImageButton imgBtnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wish_swipe_layout)
    SwipeRefreshLayout wishSwipeLayout;
    @Bind(R.id.lv_wish_completed)
    ListView lvWishCompleted;
    @Bind(R.id.ll_wish_tip)
    LinearLayout llWishTip;
    private WishDoneAdapter adapter;
    private List<WishDoneListInfo.WishDone> completedWishes;
    /**
     * Created in initData and read by WishCompletedRefreshListener when it fetches.
     */
    WishDonePresenter presenter;
    /**
     * Built while the activity is constructed, so the listener holds this instance from the start.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new WishCompletedRefreshListener(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_completed;
    }


    @Override
    protected void initData() {
        presenter = new WishDonePresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        gotoLogin();
        // Runs before completedWishes exists, so the null branch in openGallery shows the tip at
        // first.
        openGallery();
        completedWishes = new ArrayList<>();
        wishSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        wishSwipeLayout.setOnRefreshListener(refreshListener);
        // start the first refresh shortly after the views are set up
        loadDataDelayed(100L);
        adapter = new WishDoneAdapter(this, completedWishes, new ChatCellProvider() {
            @Override
            public int getLayoutRes(int position, Object o) {
                // Position 0 gives (0+1)%2 = 1, the left layout; position 1 gives 0, the right
                // layout. Rows therefore alternate, starting on the left.
                return (position + 1) % 2 == 0 ? R.layout.lv_wish_completed_right_item : R.layout.lv_wish_completed_left_item;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Object o) {
                // Must agree with getLayoutRes: type 1 is the right layout and type 0 the left, or
                // recycled rows would get the wrong layout.
                return (position + 1) % 2 == 0 ? 1 : 0;
            }
        });
        lvWishCompleted.setAdapter(adapter);
    }

    private void gotoLogin() {
        // throttleFirst drops any further taps within one second of the first, so the activity is
        // not finished twice.
        RxView.clicks(imgBtnBack)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onBackClicked);
    }

    private void onBackClicked(Void aVoid) {
        finish();
    }

    private void loadDataDelayed(long delayed) {
        new Handler().postDelayed(this::openCamera, delayed);
    }


    /**
     * Shows the spinner itself, because a refresh started from code does not turn it on the way a
     * user swipe does.
     */
    final void openCamera() {
        wishSwipeLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    final void openGallery() {
        if (isFinishing()) {
            return;
        }
        // A null or empty list shows the tip and hides the title. Any entries show the title
        // instead.
        if (completedWishes != null && completedWishes.size() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            llWishTip.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.GONE);
            llWishTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showData(Object data) {
        // Payloads of other types are ignored.
        if (data instanceof WishDoneListInfo) {
            WishDoneListInfo wishDoneListInfo = (WishDoneListInfo) data;
            // The list is refilled in place, keeping the same object that was given to the adapter
            // when it was built.
            completedWishes.clear();
            completedWishes.addAll(wishDoneListInfo.wishDoneList);
            openGallery();
            adapter.notifyDataSetChanged();
        }
    }

    class WishDoneAdapter extends BaseListAdapter<WishDoneListInfo.WishDone> {
        public WishDoneAdapter(Context context, List<WishDoneListInfo.WishDone> list, ChatCellProvider provider) {
            super(context, list, provider);
        }

        @Override
        protected void convert(ItemViewHolder holder, WishDoneListInfo.WishDone wishDone) {
            // Every row gets the same fixed status text, and the target amount is formatted with
            // AppUtils plus a currency suffix.
            holder.setText(R.id.tv_status, "已完成");
            holder.setText(R.id.tv_name, wishDone.wishName);
            holder.setText(R.id.tv_target_money, String.format("%s元", AppUtils.formatAmount(wishDone.targetMoney)));
        }
    }
}
