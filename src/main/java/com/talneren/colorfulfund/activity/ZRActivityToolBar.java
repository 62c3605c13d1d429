package com.talneren.colorfulfund.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.presenter.BasePresenter;

/**
 * 带标题栏的页面基类。The toolbar (layout/toolbar) is put above the subclass layout by
 * setContentView, so subclass layouts must not contain the toolbar ids themselves.
 */
public abstract class ZRActivityToolBar<P extends BasePresenter> extends ZRActivityBase<P> {

    protected P presenter;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.img_toolbar_back)
    ImageView imgBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar_right)
    RelativeLayout rlRight;
    private TextView rightButton;

    /**
     * The toolbar on top; the subclass layout fills the space below it.
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // keeps the toolbar below the translucent, tinted status bar of ZRActivityBase
        root.setFitsSystemWindows(true);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.toolbar, root);
        root.addView(inflater.inflate(layoutResID, root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    /**
     * Runs from initData, after the views are bound; a subclass that overrides initData makes its
     * presenter there instead.
     */
    @Override
    protected void initData() {
        initPresenter();
    }

    /**
     * 创建 presenter；its start() then builds the page through initViews2.
     */
    protected void initPresenter() {
    }

    /**
     * Wires the back button. The views are bound before initData, so this may also run from there.
     */
    protected void initToolbar() {
        imgBack.setOnClickListener(ToolBarClickListener.create(this));
    }

    /**
     * 返回按钮；closes the page unless a subclass does more.
     */
    public void onNavigationBack() {
        finish();
    }

    public void setToolbarTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    protected void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    protected void setToolbarBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    protected void setNavigationIcon(int resId) {
        imgBack.setImageResource(resId);
    }

    protected void setStatusBarColor(int color) {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * The right side of the toolbar; addRightButton replaces whatever it holds.
     */
    protected RelativeLayout getRightPanel() {
        return rlRight;
    }

    /**
     * Puts one button on the right of the toolbar, with an icon (0 for none), a text (null for
     * none) or both.
     */
    protected void addRightButton(int iconRes, CharSequence text, View.OnClickListener listener) {
        rlRight.removeAllViews();
        rightButton = new TextView(this);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setText(text);
        rightButton.setTextColor(getResources().getColorStateList(R.color.toolbar_right_text));
        rightButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        rightButton.setOnClickListener(listener);
        rlRight.addView(rightButton, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * For the button of the last addRightButton call.
     */
    protected void setRightEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    /**
     * 显示进度框 with the message (none when null); presenters call it through their view.
     */
    public void showProgress(CharSequence msg) {
        showMessageDialog(msg);
    }

    public void hideProgress() {
        dismissDialog();
    }

    protected void showToast(CharSequence msg) {
        showShortToast(msg == null ? null : msg.toString());
    }
}
