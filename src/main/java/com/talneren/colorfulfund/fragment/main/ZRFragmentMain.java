/*
 * Drives the home screen. initViews creates the HomePresenter and a CountPresenter, and initViews2
 * binds the views, wires the click handlers and asks the presenter for banners, icons, header tabs
 * and the first page of posts. Every answer comes back through showData, which switches on the
 * object's runtime type and refills the banner, the shared icon and post lists, or the tab row.
 * Banners and icons open their targets through openTarget, while header tabs swap child fragments
 * through selectTab. The unread badge is refreshed whenever the fragment resumes or becomes
 * unhidden, and it is hidden after a reset.
 */
package com.talneren.colorfulfund.fragment.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleColumn;
import com.talneren.colorfulfund.activity.fund.ZRActivityFortuneMgr;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.data.model.circle.BannerModel;
import com.talneren.colorfulfund.data.model.circle.PostList4C;
import com.talneren.colorfulfund.data.model.main.EvaluateHeadInfo;
import com.talneren.colorfulfund.data.model.main.IconListInfo;
import com.talneren.colorfulfund.data.response.circle.GetBannerList4C1_7;
import com.talneren.colorfulfund.data.response.fortunemanager.GetUnreadNo4FortuneMgrMsg4C;
import com.talneren.colorfulfund.data.response.fortunemanager.ResetUnreadNo4FortuneMgrMsg;
import com.talneren.colorfulfund.presenter.CountPresenter;
import com.talneren.colorfulfund.presenter.HomePresenter;
import com.talneren.colorfulfund.router.PageRouter;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.ui.ZRGridView;
import com.talneren.colorfulfund.ui.ZRScrollListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播、图标、头部tab（基金诊断 fundrating / 组合配置 poallocation）、动态、投顾消息角标
 */
public class ZRFragmentMain extends BaseLoadingFragment<HomePresenter> implements DataErrorView {

    public interface PostActionListener {
        void onTagClick(PostList4C post, int position, TextView titleView, View view);
    }

    /**
     * Number of posts asked for per request; only the first page, at offset 0, is requested here.
     */
    private static final int PAGE_SIZE = 10;
    private BGABanner banner;
    private TextView tvUnread;
    private TextView tvTabTip;
    private LinearLayout layoutTabs;
    /**
     * Backs iconAdapter. showData refills this same instance, so the adapter built over it sees
     * the new items.
     */
    private final List<BannerModel> iconList = new ArrayList<>();
    /**
     * Backs postAdapter. It is refilled in place like iconList, so new posts replace the old ones
     * rather than being appended.
     */
    private final List<PostList4C> postList = new ArrayList<>();
    private BaseListAdapter<BannerModel> iconAdapter;
    private BaseListAdapter<PostList4C> postAdapter;
    /**
     * Decides whether the unread badge shows and formats its count.
     */
    private CountPresenter<DataErrorView> countPresenter;

    public static ZRFragmentMain newInstance() {
        return new ZRFragmentMain();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // The listeners and load calls in initViews2 use presenter, so it must be assigned before
        // they run.
        presenter = new HomePresenter(activity, this);
        countPresenter = new CountPresenter<>(activity, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        tvUnread = (TextView) rootView.findViewById(R.id.tv_unread_count);
        tvTabTip = (TextView) rootView.findViewById(R.id.tv_tab_tip);
        layoutTabs = (LinearLayout) rootView.findViewById(R.id.layout_tabs);
        // For a logged-in user the unread count is reset on the server before the message screen
        // opens; a logged-out user opens the screen with no reset.
        rootView.findViewById(R.id.layout_message).setOnClickListener(v -> {
            if (LoginStatus.getInstance().isLoggedIn()) {
                presenter.resetUnreadNo(AppInfo.getSid());
            }
            startActivity(new Intent(activity, ZRActivityFortuneMgr.class));
        });
        banner = (BGABanner) rootView.findViewById(R.id.banner_main);
        // Each banner image is loaded from the address the presenter builds out of the model's
        // image path, with R.mipmap.bg_big_default passed as the fallback image.
        banner.setAdapter((BGABanner.Adapter<ImageView, BannerModel>) (b, itemView, model, position) ->
                ImageLoadHelper.getInstance().displayImage(presenter.getImageUrl(model.getBannerImgUrl()), itemView, R.mipmap.bg_big_default));
        banner.setDelegate((BGABanner.Delegate<ImageView, BannerModel>) (b, itemView, model, position) -> openTarget(model));

        ZRGridView gvIcons = (ZRGridView) rootView.findViewById(R.id.gv_icons);
        gvIcons.setMaxHeight(200);
        gvIcons.setAdapter(iconAdapter = new BaseListAdapter<BannerModel>(activity, iconList, R.layout.lv_channel_grid_item) {
            @Override
            public void convert(int position, ViewHolder holder, BannerModel icon) {
                ImageLoadHelper.getInstance().displayImage(presenter.getImageUrl(icon.getBannerImgUrl()),
                        (ImageView) holder.getView(R.id.img_channel_icon), R.mipmap.icon_channel_default);
                holder.setText(R.id.tv_channel_name, icon.getTitle());
            }
        });
        // The clicked position indexes iconList directly, so the list must match what the adapter
        // shows.
        gvIcons.setOnItemClickListener((parent, view, position, id) -> openTarget(iconList.get(position)));

        ZRScrollListView lvPosts = (ZRScrollListView) rootView.findViewById(R.id.lv_posts);
        lvPosts.setAdapter(postAdapter = new BaseListAdapter<PostList4C>(activity, postList, R.layout.cell_fortune_group_list_item) {
            @Override
            public void convert(int position, ViewHolder holder, PostList4C post) {
                holder.setText(R.id.text_title, post.title);
                holder.setText(R.id.text_publisher, post.nickName);
                // postTime is first formatted with the given pattern, and that text is then turned
                // into a relative time.
                holder.setText(R.id.text_date, AppUtils.formatRelativeTime(AppUtils.formatTime(post.postTime, "yyyy-MM-dd HH:mm:ss")));
                ImageLoadHelper.getInstance().displayImage(post.getCoverImgURL(), (ImageView) holder.getView(R.id.img_album), R.mipmap.bg_big_default);
                LinearLayout viewTags = (LinearLayout) holder.getView(R.id.view_tags);
                // Rows are recycled, so tags left over from the previous post are removed before
                // new ones are added.
                viewTags.removeAllViews();
                // At most three tags are shown; a post with five tags shows only its first three.
                for (int i = 0; i < post.tags.size() && i < 3; i++) {
                    View tagView = LayoutInflater.from(activity).inflate(R.layout.view_tags, viewTags, false);
                    TextView tagText = (TextView) tagView.findViewById(R.id.text_channel);
                    tagText.setText(post.tags.get(i).tagName);
                    // The listener binds this post, the tag's index and its text view, so
                    // onTagClick can look up the tag id and use the label as the page title.
                    tagText.setOnClickListener(PostClickListener.create(ZRFragmentMain.this::onTagClick, post, i, tagText));
                    viewTags.addView(tagView);
                }
            }
        });

        // showData handles each kind of answer on its own branch, so these four loads do not
        // depend on the order in which they finish.
        presenter.loadMainBanners();
        presenter.loadMainIcons();
        presenter.loadHomeHeader();
        presenter.loadPostList(PAGE_SIZE, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the fragment comes back to the foreground.
        loadUnreadNo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide and show get no onResume, so the badge is also refreshed
        // when this one becomes visible again.
        if (!hidden) {
            loadUnreadNo();
        }
    }

    /**
     * When logged out, no request is sent and the badge is simply hidden.
     */
    private void loadUnreadNo() {
        if (LoginStatus.getInstance().isLoggedIn()) {
            presenter.getUnreadNo(AppInfo.getSid());
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * The tag label becomes the column title, and position picks the tag whose id is passed on.
     */
    private void onTagClick(PostList4C post, int position, TextView titleView, View view) {
        Intent intent = new Intent(activity, ZRActivityArticleColumn.class);
        intent.putExtra("title", titleView.getText().toString());
        intent.putExtra("tagId", post.tags.get(position).tagId);
        startActivity(intent);
    }

    /**
     * One tab per header entry whose tabid names a home page; the first is selected.
     */
    private void showTabs(EvaluateHeadInfo info) {
        // Clears the tabs from any earlier header answer so that repeated calls do not stack rows.
        layoutTabs.removeAllViews();
        for (int i = 0; i < info.tabids.size(); i++) {
            final String tabid = info.tabids.get(i);
            // Only fundrating and poallocation entries become tabs. For tabids [a, fundrating,
            // poallocation], two tabs are added, using the tips and titles at indexes 1 and 2.
            if (!"fundrating".equals(tabid) && !"poallocation".equals(tabid)) {
                continue;
            }
            // tips and titles are read at the same index as tabids, so both lists need at least as
            // many entries as tabids.
            final String tip = info.tips.get(i);
            TextView tab = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_home_tab, layoutTabs, false);
            tab.setText(info.titles.get(i));
            tab.setOnClickListener(v -> selectTab(v, tabid, tip));
            layoutTabs.addView(tab);
        }
        // Clicking the first tab runs selectTab, which marks it selected, shows its tip and
        // attaches its page. When no entry matches, nothing is selected.
        if (layoutTabs.getChildCount() > 0) {
            layoutTabs.getChildAt(0).performClick();
        }
    }

    private void selectTab(View tab, String tabid, String tip) {
        // Only the tapped tab stays selected.
        for (int i = 0; i < layoutTabs.getChildCount(); i++) {
            layoutTabs.getChildAt(i).setSelected(layoutTabs.getChildAt(i) == tab);
        }
        tvTabTip.setText(tip);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every child fragment is hidden first, so only the chosen page is visible afterwards.
        for (Fragment fragment : fm.getFragments()) {
            ft.hide(fragment);
        }
        // Pages are cached by their tabid tag, so a second visit shows the existing page instead
        // of creating another.
        Fragment page = fm.findFragmentByTag(tabid);
        if (page == null) {
            // poallocation maps to the config page. The only other tabid that showTabs lets
            // through is fundrating, which maps to the evaluate page.
            page = "poallocation".equals(tabid) ? ZRFragmentMainConfig.newInstance() : ZRFragmentMainEvaluate.newInstance();
            ft.add(R.id.fl_tab_content, page, tabid);
        } else {
            ft.show(page);
        }
        // Commits at once, even after the state is saved, so the tab change takes effect before
        // this method returns.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Opens what a banner or icon points to; the edu and wish scenes go through their guides.
     */
    private void openTarget(BannerModel model) {
        Intent intent = new Intent();
        String info = model.getTargetInfo();
        // Each target type fills the intent differently; only these three types navigate anywhere.
        if (model.getTargetType() == BannerModel.TargetType.WEBRESOURCE.getValue()) {
            intent.setClass(activity, ZRActivityWebView.class);
            // A full web address is used as is; anything else is turned into an address by the
            // presenter.
            intent.putExtra("url", AppUtils.isWebUrl(info) ? info : presenter.getWebUrl(info));
            intent.putExtra("activityType", 2);
        } else if (model.getTargetType() == BannerModel.TargetType.TAGPOSTLISTRESOURCE.getValue()) {
            intent.setClass(activity, ZRActivityArticleColumn.class);
            intent.putExtra("title", model.getTitle());
            intent.putExtra("tagId", model.getTagId());
        } else if (model.getTargetType() == BannerModel.TargetType.PROTOGENESIS.getValue()) {
            // edu and wish go through the host activity, which must be a ZRActivityBase. They skip
            // both the router and the intent built here.
            if ("edu".equals(info)) {
                ((ZRActivityBase) activity).startEduSceneOrGuide(activity);
                return;
            } else if ("wish".equals(info)) {
                ((ZRActivityBase) activity).startWishHomeOrGuide(activity);
                return;
            }
            // Other keys are looked up in PageRouter; a key with no page does nothing.
            Class page = PageRouter.getInstance().getPageClass(info);
            if (page == null) {
                return;
            }
            // Opening the duocaiBao page also records an analytics event through MobclickAgent.
            if ("duocaiBao".equals(info)) {
                com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_main_duocaibaoIconClicked");
            }
            intent.setClass(activity, page);
        } else {
            // Unknown target types are ignored.
            return;
        }
        startActivity(intent);
    }

    @Override
    public void showData(Object object) {
        // Each banner item is copied into a BannerModel, and its title goes into a parallel list
        // so that banner entries and titles share indexes.
        if (object instanceof GetBannerList4C1_7) {
            List<BannerModel> banners = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (GetBannerList4C1_7.BannerList item : ((GetBannerList4C1_7) object).bannerList) {
                BannerModel model = new BannerModel();
                model.setTitle(item.title);
                model.setBannerImgUrl(item.bannerImgUrl);
                model.setTargetType(item.targetType);
                model.setTargetInfo(item.targetInfo);
                banners.add(model);
                titles.add(item.title);
            }
            banner.setData(banners, titles);
        } else if (object instanceof IconListInfo) {
            // The list is cleared and refilled rather than reassigned, because iconAdapter keeps a
            // reference to this list.
            iconList.clear();
            iconList.addAll(((IconListInfo) object).iconList);
            iconAdapter.notifyDataSetChanged();
        } else if (object instanceof EvaluateHeadInfo) {
            showTabs((EvaluateHeadInfo) object);
        } else if (object instanceof PostList4C) {
            postList.clear();
            postList.addAll(((PostList4C) object).postList);
            postAdapter.notifyDataSetChanged();
        } else if (object instanceof GetUnreadNo4FortuneMgrMsg4C) {
            long count = ((GetUnreadNo4FortuneMgrMsg4C) object).unreadNo;
            // countPresenter decides from the count whether the badge shows and how the number is
            // written.
            tvUnread.setVisibility(countPresenter.hasMessages(count) ? View.VISIBLE : View.GONE);
            tvUnread.setText(countPresenter.formatMessageCount(count));
        } else if (object instanceof ResetUnreadNo4FortuneMgrMsg) {
            // After a reset succeeds, the badge is hidden without asking for a new count.
            tvUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        // Errors from any of the loads surface only as a toast; the views keep whatever they last
        // showed.
        showToast(message);
    }
}
