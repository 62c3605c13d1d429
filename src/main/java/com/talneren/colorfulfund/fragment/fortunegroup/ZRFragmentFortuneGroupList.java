/*
 * Shows a paged list of posts, either articles or videos, under a header that holds a rotating
 * banner and a channel grid, and opens detail, column or web screens when an item is tapped.
 * initViews creates the CirclePresenter, and initViews2 then builds the list, adapters and header
 * and starts the first refresh, whose listener asks the presenter for banners, channel icons and a
 * page of posts. Results come back through showData, which dispatches on the result's type, while
 * showWarning handles failures. postList, channelList and bannerTitles are shared between the
 * adapters and showData. pageIndex and hasMore carry paging state from showData to the refresh
 * listener.
 */
package com.talneren.colorfulfund.fragment.fortunegroup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleColumn;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleDetails;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityVideoDetails;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.circle.BannerListModel;
import com.talneren.colorfulfund.data.model.circle.BannerModel;
import com.talneren.colorfulfund.data.model.circle.ChannelListModel;
import com.talneren.colorfulfund.data.model.circle.PostList4C;
import com.talneren.colorfulfund.router.PageRouter;
import com.talneren.colorfulfund.presenter.CirclePresenter;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.DebounceGuard;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.ImageUrlUtils;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.ui.ZRGridView;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshBase;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;
import com.talneren.colorfulfund.view2.RefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发财圈列表Fragment
 */

public class ZRFragmentFortuneGroupList extends BaseLoadingFragment<CirclePresenter> implements RefreshView {
    @Bind(R.id.pull_to_refresh_list_view)
    ZRPullToRefreshListView pullToRefreshListView;
    /**
     * Inner list of the pull-to-refresh wrapper, set in initViews2. The banner header is added to
     * it, so item positions are shifted by one.
     */
    private ZRListView listView;
    private BaseListAdapter<PostList4C> postAdapter;
    private BaseListAdapter<BannerModel> channelAdapter;
    private List<PostList4C> postList = new ArrayList<>();
    /**
     * Passed unchanged with every post request; nothing in this class modifies it.
     */
    private int pageNumber = 1;
    /**
     * Page index from the last post response; 0 means the next response replaces the list instead
     * of appending to it.
     */
    private int pageIndex = 0;
    private boolean hasMore = false;   // 列表尾部加载状态
    private List<String> bannerTitles = new ArrayList<>();  //轮播广告Title数组
    /**
     * Backing list of channelAdapter, filled from ChannelListModel results.
     */
    private List<BannerModel> channelList = new ArrayList<>();
    private CirclePresenter circlePresenter;
    private String param;
    private BGABanner banner;
    private ZRGridView channelGrid;
    private BannerImageLoader bannerAdapter;

    public static ZRFragmentFortuneGroupList newInstance(String param) {
        ZRFragmentFortuneGroupList fragment = new ZRFragmentFortuneGroupList();
        Bundle args = new Bundle();
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        param = getArguments().getString("param");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fortune_group_list;
    }

    @Override
    protected void initViews() {
        // The presenter is created here, so every later call through circlePresenter depends on
        // initViews having run first.
        circlePresenter = new CirclePresenter(getActivity(), this);
        circlePresenter.start();
        showLoading();
    }

    @Override
    public void initViews2() {

        ensureRefreshView();
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        // Each row renders one PostList4C from postList; the adapter reads postList directly, so
        // showData must call notifyDataSetChanged after changing it.
        listView.setAdapter(postAdapter = new BaseListAdapter<PostList4C>(getActivity(), postList, R.layout.cell_fortune_group_list_item) {


            @Override
            public void convert(int position, ViewHolder viewHolder, final PostList4C post) {
                String tagName;
                Long tagId;
                viewHolder.setText(R.id.text_title, post.title);
                // Rows are recycled, so the tag container is emptied before it is rebuilt from up
                // to three tags, plus a pinned marker when needed.
                LinearLayout view_tags = (LinearLayout) viewHolder.getView(R.id.view_tags);

                //处理标签数据（包含置顶）
                view_tags.removeAllViews();
                int tagCount = post.tags.size();
                if (tagCount > 0) {
                    // Caps the number of tags shown at three; for example, 5 tags give max = 3,
                    // while 2 tags give max = 2.
                    int max = tagCount > 3 ? 3 : tagCount;
                    for (int i = 0; i < max; i++) {
                        // Copied into a final local so the click listener can read the tag name
                        // for this position later.
                        final int index = i;
                        // A fresh tag view is inflated on every bind, so no background from an
                        // earlier row carries over.
                        View tagView = LayoutInflater.from(getActivity()).inflate(R.layout.view_tags, null);
                        final TextView btnColumn = (TextView) tagView.findViewById(R.id.text_channel);
                        tagName = post.tags.get(i).tagName;
                        tagId = post.tags.get(i).tagId;
                        btnColumn.setText(tagName);
                        // The tag id is kept on the view itself, and the click handler reads it
                        // back from there.
                        btnColumn.setTag(tagId);

                        String tagColor = post.tags.get(i).color;
                        if (!TextUtils.isEmpty(tagColor)) {
                            // The background drawable is looked up by name as "img_" plus the
                            // color; when the color is empty the layout's default background
                            // stays.
                            int backColor = ResourceUtil.getResourceId("img_" + tagColor, "mipmap");
                            btnColumn.setBackgroundResource(backColor);
                        }
                        view_tags.addView(tagView);

                        btnColumn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ZRActivityArticleColumn.class);
                                intent.putExtra("title", post.tags.get(index).tagName);
                                // The cast matches the Long stored with setTag above.
                                intent.putExtra("tagId", (Long) btnColumn.getTag());
                                startActivity(intent);
                            }
                        });
                    }
                }

                // A pinned post gets a stick icon after its tags, sized from the height_60 and
                // height_34 dimensions.
                if (post.isTop == 1) {
                    ImageView stickView = new ImageView(activity);
                    stickView.setImageResource(R.mipmap.stick);
                    Resources rs = getResources();
                    stickView.setLayoutParams(new LinearLayout.LayoutParams((int) rs.getDimension(R.dimen.height_60), (int) rs.getDimension(R.dimen.height_34)));
                    view_tags.addView(stickView);
                }

                viewHolder.setText(R.id.text_publisher, post.nickName); //文章发布者昵称
                //发布时刻(相对时间)
                String formatTm = AppUtils.formatRelativeTime(AppUtils.formatTime(post.postTime, "yyyy-MM-dd HH:mm:ss"));
                viewHolder.setText(R.id.text_date, formatTm);
                viewHolder.setText(R.id.text_collection, "" + post.thumbNumber);
                // The duration field is cleared on every bind so a recycled row shows no stale
                // value.
                viewHolder.setText(R.id.text_during, "");

                //加载封面
                ImageView imgAlbum = (ImageView) viewHolder.getView(R.id.img_album);
                // The cover URL is built for the device's screen level, and bg_big_default shows
                // while the image loads or if it fails.
                ImageLoadHelper.getInstance().displayImage(ImageUrlUtils.buildImageUrl(post.getCoverImgURL(), false, AppInfo.getScreenLevel()), imgAlbum, R.mipmap.bg_big_default);
                //加载发布人头像
                if (TextUtils.isEmpty(post.getPhotoURL())) {
                    ImageView imgUser = (ImageView) viewHolder.getView(R.id.img_user);
                    imgUser.setImageResource(R.mipmap.icon_header);
                } else {
                    ImageView imgUser = (ImageView) viewHolder.getView(R.id.img_user);
                    ImageLoadHelper.getInstance().displayCircleImage(post.getPhotoURL(), imgUser, R.mipmap.icon_header, 12.5F);
                }

                // Non-articles show a play icon; articles pass 0, which removes any background
                // left from recycling.
                viewHolder.getView(R.id.img_play).setBackgroundResource(post.isArticle() ? 0 : R.mipmap.play);

            }
        });
        listView.setVerticalScrollBarEnabled(false);
        pullToRefreshListView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                onListItemClick(parent, view, position, id);
            }
        });
        // The header must be built after listView is assigned, because initBannerHeader adds the
        // header to it.
        initBannerHeader();
        this.updateRefreshTime();
        // Starts the first refresh from code, so the initial banners, icons and posts load without
        // a user gesture.
        pullToRefreshListView.doPullRefreshing(true, 1000L);
    }

    final void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rapid repeated taps are ignored, so each tap opens at most one detail screen.
        if (DebounceGuard.isRapidClick()) {
            return;
        }
        com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_articleList_articleClicked");
        // the list has a banner header, so item positions are shifted by one
        position = position - 1;
        // A negative position means the banner header itself was tapped, so nothing is opened.
        if (position < 0) {
            return;
        }
        Intent intent = new Intent();
        if (postList.get(position).isArticle()) {
            intent.setClass(getActivity(), ZRActivityArticleDetails.class);
        } else if (postList.get(position).isVideo()) {
            intent.setClass(getActivity(), ZRActivityVideoDetails.class);
        } else {
            showToast("未知类型");
            return;
        }
        intent.putExtra("postId", postList.get(position).articleId);
        // Only the first tag's id is forwarded, and only when the post has at least one tag.
        if (postList.get(position).tags.size() > 0) {
            intent.putExtra("tagId", postList.get(position).tags.get(0).tagId);
        }
        startActivity(intent);
    }

    /**
     * Builds the list header from banner_layout: the BGABanner fills its pages through
     * BannerImageLoader, the channel grid is backed by channelList, and taps on either go to
     * openBannerTarget.
     */
    private void initBannerHeader() {
        View headerView = View.inflate(getActivity(), R.layout.banner_layout, null);
        banner = (BGABanner) headerView.findViewById(R.id.banner_main);
        channelGrid = (ZRGridView) headerView.findViewById(R.id.gv_channel);
        // Limits the grid's height so the header cannot grow past 200.
        channelGrid.setMaxHeight(200);
        listView.addHeaderView(headerView);

        bannerAdapter = new BannerImageLoader(getActivity());
        banner.setAdapter(bannerAdapter);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Only BannerModel items are handled; taps on any other model type are ignored.
                if (model instanceof BannerModel) {
                    BannerModel bannerModel = (BannerModel) model;
                    openBannerTarget(bannerModel);
                }
            }
        });


        channelGrid.setAdapter(channelAdapter = new BaseListAdapter<BannerModel>(getActivity(), channelList, R.layout.lv_channel_grid_item) {

            @Override
            public void convert(int position, ViewHolder viewHolder, BannerModel bannerModel) {
                ImageView image = (ImageView) viewHolder.getView(R.id.img_channel_icon);
                ImageLoadHelper.getInstance().displayImage(bannerModel.getBannerImgUrl(), image, R.mipmap.icon_channel_default);
                viewHolder.setText(R.id.tv_channel_name, bannerModel.getTitle());
            }
        });

        channelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChannelClick(parent, view, position, id);
            }
        });
    }


    /**
     * The grid has no header, so position indexes channelList directly.
     */
    final void onChannelClick(AdapterView<?> parent, View view, int position, long id) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_articleList_channelClicked");
        openBannerTarget(channelList.get(position));
    }

    /**
     * Chooses the target activity from the banner's target type and fills the matching extras.
     * Unknown types, or native pages that PageRouter cannot resolve, return without starting
     * anything and without logging the banner-click event.
     */
    private void openBannerTarget(BannerModel bannerModel) {
        Intent intent = new Intent();
        Class targetClass;
        if (bannerModel.getTargetType() == BannerModel.TargetType.WEBRESOURCE.getValue()) {
            targetClass = ZRActivityWebView.class;
            String targetInfo = bannerModel.getTargetInfo();
            // Full web URLs are used as they are; any other target info goes to the presenter's
            // getWebUrl to build the address.
            if (AppUtils.isWebUrl(targetInfo)) {
                intent.putExtra("url", targetInfo);
            } else {
                intent.putExtra("url", circlePresenter.getWebUrl(targetInfo));
            }
            intent.putExtra("activityType", 2);

        } else if (bannerModel.getTargetType() == BannerModel.TargetType.ARTICLERESOURCE.getValue()) {
            targetClass = ZRActivityArticleDetails.class;
            intent.putExtra("postId", bannerModel.getPostId());
            intent.putExtra("tagId", bannerModel.getTagId());

        } else if (bannerModel.getTargetType() == BannerModel.TargetType.VIDEORESOURCE.getValue()) {
            targetClass = ZRActivityVideoDetails.class;
            intent.putExtra("postId", bannerModel.getPostId());
            intent.putExtra("tagId", bannerModel.getTagId());

        } else if (bannerModel.getTargetType() == BannerModel.TargetType.TAGPOSTLISTRESOURCE.getValue()) {
            targetClass = ZRActivityArticleColumn.class;
            intent.putExtra("title", bannerModel.getTitle());
            intent.putExtra("tagId", bannerModel.getTagId());

        } else if (bannerModel.getTargetType() == BannerModel.TargetType.PROTOGENESIS.getValue()) {

            // The "periodicInvest" target opens the web view at the address from ZRApiInit; any
            // other value is resolved to an activity class through PageRouter.
            if ("periodicInvest".equals(bannerModel.getTargetInfo())) {
                targetClass = ZRActivityWebView.class;
                intent.putExtra("url", ZRApiInit.getInstance().getPeriodicInvest());
            } else {
                targetClass = PageRouter.getInstance().getPageClass(bannerModel.getTargetInfo());
                if (targetClass == null) {
                    return;
                }
            }

            // An extra analytics event is logged for this target, on top of the general
            // banner-click event below.
            if ("duocaiBao".equals(bannerModel.getTargetInfo())) {
                com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_main_duocaibaoIconClicked");
            }

        } else if (bannerModel.getTargetType() == BannerModel.TargetType.JOINQQGROUP.getValue()) {
            targetClass = ZRActivityWebView.class;
            // The target info is turned into a URL by QQGroupUrlBuilder and opened in the web
            // view.
            intent.putExtra("url", QQGroupUrlBuilder.build(bannerModel.getTargetInfo()));
            intent.putExtra("activityType", 1);
        } else {
            return;
        }
        // Reached only once a target class has been chosen.
        com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_articleList_topBannerClicked");
        intent.setClass(getActivity(), targetClass);
        startActivity(intent);
    }

    /**
     * A pull-down refresh reloads banners, channel icons and the first page of posts. A pull-up
     * refresh loads the next page only while hasMore is true.
     */
    private ZRPullToRefreshBase.OnRefreshListener<ZRListView> refreshListener = new ZRPullToRefreshBase.OnRefreshListener<ZRListView>() {
        @Override
        public void onPullDownToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
            //加载轮播\频道广告
            circlePresenter.loadCircleBanners();
            circlePresenter.loadCircleIcons();
            //加载文章列表
            pageIndex = 0;
            circlePresenter.loadPostList(pageNumber, pageIndex);
        }

        @Override
        public void onPullUpToRefresh(ZRPullToRefreshBase<ZRListView> refreshView) {
            if (hasMore) {
                // Requests the page before the last one returned; for example, a last pageindex of
                // 5 requests 4.
                circlePresenter.loadPostList(pageNumber, pageIndex - 1);
            }
        }
    };

    /**
     * Redraws the list and closes both refresh indicators. The loading footer follows hasMore, and
     * the last-updated label is refreshed.
     */
    private void finishRefresh() {
        postAdapter.notifyDataSetChanged();
        ensureRefreshView();
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
            // 检查是否显示加载尾
            pullToRefreshListView.setHasMoreData(hasMore);
            // 最后更新时间
            updateRefreshTime();
        }
    }

    /**
     * Looks the list view up again from the root view when the bound field is null. With no root
     * view the field stays null, which finishRefresh checks.
     */
    private void ensureRefreshView() {
        if (pullToRefreshListView == null) {
            View view = getRootView();
            if (view != null) {
                pullToRefreshListView = (ZRPullToRefreshListView) view.findViewById(R.id.pull_to_refresh_list_view);
            }
        }
    }

    private void updateRefreshTime() {
        pullToRefreshListView.setLastUpdatedLabel(AppUtils.formatNow("MM-dd HH:mm"));
    }

    /**
     * Reloads only the first page of posts; unlike a pull-down refresh, it does not request
     * banners or channel icons.
     */
    @Override
    protected void loadData() {
        pageIndex = 0;
        postList.clear();
        circlePresenter.loadPostList(pageNumber, pageIndex);
    }

    @Override
    public void showData(Object object) {

        // Titles are cleared only when the new list is non-empty. An empty list keeps the old
        // titles, while the banner still receives the empty model list.
        if (object instanceof BannerListModel) {
            BannerListModel bannerListModel = (BannerListModel) object;
            List<BannerModel> bannerModelList = bannerListModel.getBannerModels();
            if (bannerModelList != null) {
                if (bannerModelList.size() > 0) {
                    bannerTitles.clear();
                }
                for (BannerModel model : bannerModelList) {
                    bannerTitles.add(model.getTitle());
                }
            }
            banner.setData(bannerModelList, bannerTitles);

        } else if (object instanceof ChannelListModel) {
            ChannelListModel channelListModel = (ChannelListModel) object;
            List<BannerModel> bannerModelList = channelListModel.getBannerModels();

            channelList.clear();
            if (bannerModelList != null && bannerModelList.size() > 0) {
                // The models go through the presenter's limitBanners before being shown in the
                // grid.
                channelList.addAll(circlePresenter.limitBanners(bannerModelList));

            } else {
                // With no channels, the grid's margins are set to zero so the empty grid takes up
                // no spacing.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) channelGrid.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, 0);
                channelGrid.setLayoutParams(marginLayoutParams);
            }
            channelAdapter.notifyDataSetChanged();
        } else if (object instanceof PostList4C) {
            PostList4C temp = (PostList4C) object;
            // pageIndex is 0 only after a refresh or loadData, so the response replaces the list;
            // later pages are appended.
            if (pageIndex == 0) {
                postList.clear();
            }
            pageIndex = temp.pageindex;
            postList.addAll(temp.postList);
            // A returned pageindex of 1 ends paging; any other value, for example 3, leaves
            // pull-up loading enabled.
            hasMore = pageIndex == 1 ? false : true;
            finishRefresh();
            // The empty state is judged on the whole list after merging, not on this page alone.
            if (postList.size() == 0) {
                showEmpty(R.mipmap.ic_empty, "暂无数据");
            } else {
                showContent();
            }
        }
    }

    /**
     * A failed request shows the load-fail state and still closes any open refresh indicator.
     */
    @Override
    public void showWarning(String error) {
        showLoadFail();
        finishRefresh();
    }

    /**
     * Fills each banner page's ImageView with the banner image, using a URL built for the screen
     * level and bg_big_default as a placeholder.
     */
    static class BannerImageLoader implements BGABanner.Adapter<ImageView, BannerModel> {

        private Context context;

        public BannerImageLoader(Context context) {
            this.context = context;
        }

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, BannerModel item, int pos) {
            ImageLoadHelper.getInstance().displayImage(ImageUrlUtils.buildImageUrl(item.getBannerImgUrl(), false, AppInfo.getScreenLevel()), itemView, R.mipmap.bg_big_default);
        }
    }
}
