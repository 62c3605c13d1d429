/*
 * Abstract base fragment that inflates a subclass layout, binds it with ButterKnife and switches
 * among four states: content, loading, empty and load-failed. Lifecycle fixes the order: onAttach
 * caches the host activity and input method service, onCreate calls initData before any view
 * exists, and onCreateView inflates, binds, calls initViews, sets viewReady and then calls
 * onContentReady. The state views are looked up lazily by the first show call, and a click on the
 * fail view shows loading again and calls loadData. onDestroyView unbinds, dismisses any showing
 * dialog and drops the cached state views.
 */
package com.talneren.colorfulfund.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.presenter.BasePresenter;
import com.talneren.colorfulfund.support.ToastUtil;
import com.talneren.colorfulfund.ui.LoadingDialog;
import com.talneren.colorfulfund.ui.ZRTextView;

public abstract class BaseLoadingFragment<T extends BasePresenter> extends RxFragment {

    protected View rootView;

    //P层对象实例
    protected T presenter;

    /**
     * Set true once onCreateView has bound the layout and run initViews; nothing in this class
     * sets it back to false.
     */
    protected boolean viewReady;

    protected Context context;

    public Activity activity;

    protected InputMethodManager inputMethodManager;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Called from onCreate, before the layout is inflated, so implementations must not touch views
     * here.
     */
    protected abstract void initData();

    private View contentContainer;
    private View loadingContainer;
    private View loadingView;
    private View loadFailView;
    private View emptyView;
    private ImageView emptyImage;
    private ZRTextView emptyText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // context and activity both hold the host from getActivity, so both stay null until the
        // fragment is attached.
        this.context = getActivity();
        this.activity = getActivity();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        viewReady = true;
        // Runs last, after viewReady is set, so overrides can rely on the bound views.
        onContentReady();
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 初始化View完成，应当在此方法中，执行子类的初始化UI操作
     */
    protected void onContentReady() {
    }

    /**
     * Looks up the optional state views by fixed ids; any of them is null when the layout lacks
     * that id, and only the fail view gets a retry listener.
     */
    private void initViews2() {
        contentContainer = rootView.findViewById(R.id.view_content_container);
        loadingContainer = rootView.findViewById(R.id.view_loading_container);
        loadingView = rootView.findViewById(R.id.view_loading);
        loadFailView = rootView.findViewById(R.id.view_loading_fail);
        if (loadFailView != null) {
            loadFailView.setOnClickListener(RetryClickListener.create(this));
        }
        emptyView = rootView.findViewById(R.id.view_empty);
        emptyImage = (ImageView) rootView.findViewById(R.id.img_empty);
        emptyText = (ZRTextView) rootView.findViewById(R.id.text_empty);
    }

    /**
     * Package-private so RetryClickListener can reach it; it switches to the loading state first,
     * which hides the fail view while loadData runs.
     */
    void onRetryClicked(View view) {
        showLoading();
        loadData();
    }

    /**
     * No-op by default; subclasses start their request here and later call showContent, showEmpty
     * or showLoadFail.
     */
    protected void loadData() {

    }

    protected void showLoading() {
        // The lookup runs while both containers are null: once on the first call for each new
        // view, or on every call if the layout has neither container.
        if (loadingContainer == null && contentContainer == null) {
            initViews2();
        }
        // Both containers are required; with either one missing the state cannot be switched, so
        // the call changes nothing.
        if (loadingContainer == null || contentContainer == null) {
            return;
        }
        // Loading, empty and fail states all show loadingContainer with one child visible; content
        // is the only state that hides it.
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadFailView != null) {
            loadFailView.setVisibility(View.GONE);
        }
    }

    protected void showContent() {
        if (loadingContainer == null && contentContainer == null) {
            initViews2();
        }
        if (loadingContainer == null || contentContainer == null) {
            return;
        }
        contentContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadFailView != null) {
            loadFailView.setVisibility(View.GONE);
        }
    }

    /**
     * imageRes must be a drawable resource id, because it goes straight to setImageResource.
     */
    protected void showEmpty(int imageRes, String message) {
        if (loadingContainer == null && contentContainer == null) {
            initViews2();
        }
        if (loadingContainer == null || contentContainer == null) {
            return;
        }
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            // The text and image are filled only when the empty view itself was found.
            emptyText.setText(message);
            emptyImage.setImageResource(imageRes);

        }
        if (loadFailView != null) {
            loadFailView.setVisibility(View.GONE);
        }
    }

    protected void showLoadFail() {
        if (loadingContainer == null && contentContainer == null) {
            initViews2();
        }
        if (loadingContainer == null || contentContainer == null) {
            return;
        }
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadFailView != null) {
            loadFailView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages are reported under the concrete subclass's simple name, so each subclass counts as
        // its own page; onPause ends the same name.
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Closes a dialog that is still showing so it does not outlive the view being torn down.
        dismissDialog();
        // Clearing the cached views makes the show methods look them up again in the next layout,
        // since initViews2 runs only when both containers are null.
        contentContainer = loadingContainer = loadingView = loadFailView = emptyView = emptyImage = null;
        emptyText = null;

    }


    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands this fragment to the watcher returned by ZRApplication.getRefWatcher once it is
        // destroyed.
        ZRApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private Dialog dialog;

    public void showToast(final String message) {
        // The host is captured now; when the fragment is detached getActivity returns null and the
        // toast is dropped.
        final Activity host = getActivity();
        if (host != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable, so a host that began finishing before the UI
                    // thread ran it shows nothing; null or empty messages are skipped too.
                    if (!TextUtils.isEmpty(message) && !host.isFinishing()) {
                        ToastUtil.makeToast(host.getApplicationContext(), message).show();
                    }
                }
            });
        }

    }
    /**
     * Request code passed to onRetry when the retry dialog is confirmed.
     */
    private int retryCode;

    private LoadingDialog.DialogCallback retryListener = new LoadingDialog.DialogCallback() {
        @Override
        public void onConfirm() {
            // Closes the dialog first, then passes the stored retryCode to onRetry.
            dialog.dismiss();
            onRetry(retryCode);
        }
    };

    /**
     * No-op hook; subclasses override it to repeat the request identified by requestCode.
     */
    protected void onRetry(int requestCode) {

    }
}
