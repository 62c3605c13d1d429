/*
 * Shows the posts of one tag in a pull-to-refresh list, fetched page by page through
 * TagPostListPresenter, which reports back through showData or showError. initViews2 reads the
 * intent extras, builds the row adapter over postList and starts a pull-down refresh. The refresh
 * listener, onReload and showData share postList, pageIndex and hasMoreData. A request for page 0
 * makes showData replace the list, and any other page is appended. onListRefreshed then ends both
 * refresh states and updates the paging flag. Tapping a row opens the article or video detail
 * screen for that post.
 */
package com.talneren.colorfulfund.activity.fortunegroup;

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
import com.talneren.colorfulfund.data.model.circle.PostList4C;
import com.talneren.colorfulfund.presenter.TagPostListPresenter;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.ImageUrlUtils;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshBase;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;
import com.talneren.colorfulfund.view2.ProfileErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the posts of one tag, with pull-down refresh and scroll paging.
 */
public class ZRActivityArticleColumn extends ZRActivityToolBar<TagPostListPresenter> implements ProfileErrorView {

    @Bind(R.id.pull_to_refresh_list_view)
    ZRPullToRefreshListView pullToRefreshListView;
    private ZRListView listView;
    private BaseListAdapter<PostList4C> adapter;

    private List<PostList4C> postList = new ArrayList<PostList4C>();

    /**
     * Holds the page index returned by the last response, or 0 while a fresh load is pending;
     * hasMoreData is derived from it in showData.
     */
    private int pageIndex = 0;
    private boolean hasMoreData = false;

    private String tagId ;

    private TagPostListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_column;
    }

    @Override
    protected void initPresenter() {
        // The activity serves as both the context and the ProfileErrorView. The loading state
        // stays until showData or showError replaces it.
        presenter = new TagPostListPresenter(this, this);
        presenter.start();
        showLoading();
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        setToolbarTitle(getIntent().getStringExtra("title"));
        // Without a tagId extra, getLongExtra yields 0, so tagId becomes "0".
        tagId = String.valueOf(intent.getLongExtra("tagId",0));
    }
    @Override
    public void initViews2() {
        readIntentExtras();
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        adapter = new BaseListAdapter<PostList4C>(this, postList, R.layout.cell_fortune_group_list_item) {
            @Override
            public void convert(int position, ViewHolder holder, PostList4C item) {
                holder.setText(R.id.text_title, item.title);
                LinearLayout layout = (LinearLayout) holder.getView(R.id.view_tags);
                layout.removeAllViews();
                // Assumes item.tags is never null; an empty list simply leaves the tag row blank.
                int tagCount = item.tags.size();
                if (tagCount > 0) {
                    // at most three tags are shown
                    int allCount = tagCount > 3 ? 3 : tagCount;
                    for (int i = 0; i < allCount; i++) {
                        View tagView = LayoutInflater.from(ZRActivityArticleColumn.this).inflate(R.layout.view_tags, null);
                        TextView textView = (TextView) tagView.findViewById(R.id.text_channel);
                        textView.setText(item.tags.get(i).tagName);

                        String tagColor = item.tags.get(i).color;
                        if (!TextUtils.isEmpty(tagColor)) {
                            // The background resource name is built from the color, e.g. color
                            // "red" gives mipmap "img_red".
                            textView.setBackgroundResource(ResourceUtil.getResourceId("img_" + tagColor, "mipmap"));
                        }

                        layout.addView(tagView);
                    }
                }

                holder.setText(R.id.text_publisher, item.nickName);
                // postTime is formatted with the full date-time pattern first, then turned into
                // relative text.
                holder.setText(R.id.text_date, AppUtils.formatRelativeTime(AppUtils.formatTime(item.postTime, "yyyy-MM-dd HH:mm:ss")));
                holder.setText(R.id.text_collection, item.thumbNumber + "");
                holder.setText(R.id.text_during, "");

                ImageLoadHelper.getInstance().displayImage(ImageUrlUtils.buildImageUrl(item.getCoverImgURL(), false, AppInfo.getScreenLevel()), (ImageView) holder.getView(R.id.img_album), R.mipmap.bg_big_default);
                if (TextUtils.isEmpty(item.getPhotoURL())) {
                    ((ImageView) holder.getView(R.id.img_user)).setImageResource(R.mipmap.icon_header);
                } else {
                    ImageLoadHelper.getInstance().displayCircleImage(item.getPhotoURL(), (ImageView) holder.getView(R.id.img_user), R.mipmap.icon_header, 12.5F);
                }
                // Articles get background 0, which clears it, while other posts show the play
                // icon.
                holder.getView(R.id.img_play).setBackgroundResource(item.isArticle() ? 0 : R.mipmap.play);
            }
        };
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        pullToRefreshListView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener((parent, view, position, id) -> openDetail(parent, view, position, id));
        updateLastUpdatedLabel();
        pullToRefreshListView.doPullRefreshing(true, 1000);
    }

    private void openDetail(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Posts that are neither articles nor videos only show a toast, and no screen opens.
        if (postList.get(position).isArticle()) {
            intent.setClass(this, ZRActivityArticleDetails.class);
        } else if (postList.get(position).isVideo()) {
            intent.setClass(this, ZRActivityVideoDetails.class);
        } else {
            showToast("未知类型");
            return;
        }
        intent.putExtra("postId", postList.get(position).articleId);
        // Passes the first tag of the post, if it has one, not this screen's tagId.
        if (!postList.get(position).tags.isEmpty()) {
            intent.putExtra("tagId", postList.get(position).tags.get(0).tagId);
        }
        startActivity(intent);
    }

    private void onListRefreshed() {
        adapter.notifyDataSetChanged();
        // Both completions are called because this method ends a pull-down refresh and a scroll
        // load alike, whichever one is running.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.setHasMoreData(hasMoreData);
        updateLastUpdatedLabel();
    }

    private void updateLastUpdatedLabel() {
        pullToRefreshListView.setLastUpdatedLabel(AppUtils.formatNow("MM-dd HH:mm"));
    }

    private ZRPullToRefreshBase.OnRefreshListener<ZRListView> refreshListener = new ZRPullToRefreshBase.OnRefreshListener<ZRListView>() {
        @Override
        public void onPullDownToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
            // Requesting page 0 is what makes showData clear the old rows when the response
            // arrives.
            pageIndex = 0;
            presenter.loadPostList(tagId, pageIndex);
        }

        @Override
        public void onPullUpToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
            if (hasMoreData) {
                // Pages count downward from the server's last pageindex. For example, a response
                // with pageindex 5 leads the next scroll load to request page 4, until a response
                // with pageindex 1 turns hasMoreData off.
                pageIndex--;
                presenter.loadPostList(tagId, pageIndex);
            }
        }
    };

    @Override
    protected void onReload() {
        pageIndex = 0;
        // Unlike pull-down, this empties the list at once, before the response arrives.
        this.postList.clear();
        presenter.loadPostList(tagId, pageIndex);
    }

    @Override
    public void showData(Object data) {
        // Any other data type is ignored, and the refresh indicators are left running.
        if (data instanceof PostList4C) {
            PostList4C result = (PostList4C) data;
            // This checks the requested page before pageIndex is overwritten with the server's
            // value just below.
            if (pageIndex == 0) {
                postList.clear();
            }
            pageIndex = result.pageindex;
            postList.addAll(result.postList);
            hasMoreData = pageIndex != 1;
            onListRefreshed();
            // The empty state is chosen after the adapter update, so a refresh that returns no
            // posts shows the empty view.
            if(postList.size() == 0){
                showEmpty(R.mipmap.ic_empty, "暂无数据");
            }else {
                showContent();
            }
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Existing rows and hasMoreData stay as they were. The refresh indicators are still ended,
        // so the user can pull again.
        showLoadFailed();
        onListRefreshed();
    }
}
