/*
 * Shows the user's saved posts as a paged, pull-to-refresh list and opens the article or video
 * screen for a tapped row. The presenter's results come back through showData, which merges pages
 * into the posts list shared with the adapter, records the page index the server returned and
 * decides whether more pages remain; refreshList then redraws and ends any refresh animation.
 * Pull-down and onReload restart from page 0, which makes showData replace rows rather than append
 * them. initData only creates the presenter and shows the loading state, while initViews2 starts
 * the first refresh.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleDetails;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityVideoDetails;
import com.talneren.colorfulfund.data.model.mine.Collection;
import com.talneren.colorfulfund.presenter.CollectionPresenter;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DebounceGuard;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.ImageUrlUtils;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshBase;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;
import com.talneren.colorfulfund.view2.BankErrorView;

import java.util.ArrayList;
import java.util.List;

public class ZRActivityCollection extends ZRActivityToolBar<CollectionPresenter> implements BankErrorView {


    @Bind(R.id.pull_to_refresh_list_view)
    ZRPullToRefreshListView pullToRefreshListView;
    private ZRListView listView;
    private CollectionPresenter presenter;
    private BaseListAdapter<Collection.Post> adapter;
    /**
     * Same list instance the adapter renders; it is only mutated in place, so notifyDataSetChanged
     * is enough to redraw it.
     */
    private List<Collection.Post> posts = new ArrayList<>();

    /**
     * Holds the page last requested or, after a response, the index the server returned; 0 means
     * start over and clear.
     */
    private int pageIndex = 0;
    private boolean hasMore = false;
    private ZRPullToRefreshBase.OnRefreshListener<ZRListView> refreshListener = new ZRPullToRefreshBase.OnRefreshListener<ZRListView>() {
        @Override
        public void onPullDownToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
            // Reset to 0 so showData clears the old rows instead of appending to them.
            pageIndex = 0;
            presenter.loadCollections(pageIndex);
        }

        @Override
        public void onPullUpToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
            // Pages are walked downwards: if the server last returned page 5, this requests page
            // 4, and showData appends it because pageIndex is no longer 0.
            if (hasMore) {
                pageIndex--;
                presenter.loadCollections(pageIndex);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        presenter = new CollectionPresenter(this, this);
        presenter.start();
        showLoading();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("收藏");

        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);

        listView = pullToRefreshListView.getRefreshableView();

        listView.setAdapter(adapter = new BaseListAdapter<Collection.Post>(this, posts, R.layout.cell_fortune_group_list_item) {
            @Override
            public void convert(int position, ViewHolder holder, Collection.Post data) {
                holder.setText(R.id.text_title, data.title);

                LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.view_tags);
                // Rows are recycled, so the previous post's tag chips must be removed before this
                // post's tags are added.
                tagLayout.removeAllViews();

                int tagLength = data.tagList.size();
                if (tagLength > 0) {
                    // At most three tags are shown; a post with five tags gets chips for only its
                    // first three.
                    int length = tagLength > 3? 3: tagLength;

                    for (int i = 0; i < length; i++) {
                        View view = LayoutInflater.from(ZRActivityCollection.this).inflate(R.layout.view_tags, null);
                        TextView textView = (TextView) view.findViewById(R.id.text_channel);
                        textView.setText(data.tagList.get(i).tagName);
                        String color = data.tagList.get(i).color;
                        if (!TextUtils.isEmpty(color)) {
                            // The tag's color value selects a mipmap drawable named img_ followed
                            // by that value; an empty color keeps the layout's default background.
                            textView.setBackgroundResource(ResourceUtil.getResourceId("img_" + color, "mipmap"));
                        }
                        tagLayout.addView(view);
                    }
                }

                holder.setText(R.id.text_publisher, data.nickName);
                // postTime is formatted with the yyyy-MM-dd HH:mm:ss pattern before being turned
                // into relative time text.
                holder.setText(R.id.text_date, AppUtils.formatRelativeTime(AppUtils.formatTime(data.postTime, "yyyy-MM-dd HH:mm:ss")));
                holder.setText(R.id.text_collection, "" + data.thumbNumber);
                holder.setText(R.id.text_during, "");

                ImageLoadHelper.getInstance().displayImage(ImageUrlUtils.buildImageUrl(data.getCoverImgURL(), false, AppInfo.getScreenLevel()), (ImageView) holder.getView(R.id.img_album), R.mipmap.bg_big_default);

                if (TextUtils.isEmpty(data.getPhotoURL())) {
                    ((ImageView) holder.getView(R.id.img_user)).setImageResource(R.mipmap.icon_header);
                } else {
                    ImageLoadHelper.getInstance().displayCircleImage(data.getPhotoURL(), (ImageView) holder.getView(R.id.img_user), R.mipmap.icon_header, 12.5F);
                }

                // Resource 0 clears the background, so articles show no play icon and all other
                // posts show it.
                holder.getView(R.id.img_play).setBackgroundResource(data.isArticle() ? 0 : R.mipmap.play);
            }
        });

        listView.setVerticalScrollBarEnabled(false);

        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));

        // 设置刷新监听事件
        pullToRefreshListView.setOnRefreshListener(refreshListener);

        // Seeds the refresh header's time label before the initial refresh below; nothing else in
        // this class requests the first page, so that refresh is what starts loading.
        updateLastUpdatedLabel();

        // 开始刷新
        pullToRefreshListView.doPullRefreshing(true, 1000);
    }

    /**
     * Taps inside the debounce window are ignored; the row's type picks the detail screen, unknown
     * types only show a toast, and the post id plus, when present, the first tag's id are passed
     * as extras.
     */
    void onItemClick(AdapterView parent, View view, int position, long id) {
        if (!DebounceGuard.isRapidClick()) {
            Intent intent = new Intent();

            if (posts.get(position).isArticle()) {
                intent.setClass(this, ZRActivityArticleDetails.class);
            } else if (posts.get(position).isVideo()) {
                intent.setClass(this, ZRActivityVideoDetails.class);
            } else {
                showToast("未知类型");
                return;
            }

            intent.putExtra("postId", posts.get(position).articleId);
            if (!posts.get(position).tagList.isEmpty()) {
                intent.putExtra("tagId", posts.get(position).tagList.get(0).tagId);
            }

            startActivity(intent);
        }
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
        // The binder's unbind nulls this view, so a response arriving after that skips the widget
        // updates.
        if (pullToRefreshListView != null) {
            // Both refresh states are ended because this runs after pull-down, pull-up and reload
            // responses alike.
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
            pullToRefreshListView.setHasMoreData(hasMore);
            updateLastUpdatedLabel();
        }
    }

    private void updateLastUpdatedLabel() {
        pullToRefreshListView.setLastUpdatedLabel(AppUtils.formatNow("MM-dd HH:mm"));
    }

    @Override
    public void onReload() {
        // Clears rows before the request, so a retry after an error starts from an empty first
        // page.
        pageIndex = 0;
        posts.clear();
        presenter.loadCollections(pageIndex);
    }

    @Override
    public void showData(Object data) {
        if (data instanceof Collection) {
            Collection collection = (Collection) data;

            if (pageIndex == 0) {
                posts.clear();
            }

            // postList is appended even on page 0; the clear above is what turns that into a
            // replace.
            posts.addAll(collection.postList);

            // The server's page index replaces the local one, so the next pull-up counts down from
            // it.
            pageIndex = collection.pageIndex;

            // 页码为 1 时没有更多数据
            hasMore = !(pageIndex == 1);

            refreshList();
            if (posts.size() == 0) {
                showEmpty(R.mipmap.ic_empty, "暂无收藏数据");
            } else {
                showContent();
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Shows the failed state, then refreshList stops any running refresh animation and keeps
        // the current rows.
        showLoadFailed();
        refreshList();
    }
}
