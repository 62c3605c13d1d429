/*
 * Abstract base activity that the app's screens extend. onCreate inflates the subclass layout,
 * binds views, runs initData, registers the activity with ActivityManager and tints the status bar
 * unless fullScreenFlag is nonzero. It also provides a loading/content/empty/failed view switcher
 * that looks up shared view ids lazily, one Dialog slot shared by message dialogs and the photo
 * popup, toasts that skip empty text or a finishing activity, and login redirects. Photo picking
 * runs from the popup through a permission check or request, then the gallery or camera, then
 * onActivityResult, and ends in the overridable hooks onPathResult, onCameraFileResult and
 * onBitmapResult. Share objects arrive over RxBus tags 7, 8 and 9 and are used later in
 * onActivityResult and onNewIntent.
 */
package com.talneren.colorfulfund.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.mine.ZRActivityRiskEvaluationGuide;
import com.talneren.colorfulfund.activity.scene.ZRActivityEduGuide;
import com.talneren.colorfulfund.activity.scene.ZRActivityEduScene;
import com.talneren.colorfulfund.activity.wish.ZRActivityWishGuide;
import com.talneren.colorfulfund.activity.wish.ZRActivityWishHomePage;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.lifecycle.ActivityStackManager;
import com.talneren.colorfulfund.manager.ActivityManager;
import com.talneren.colorfulfund.presenter.BasePresenter;
import com.talneren.colorfulfund.share.qq.QQShareSender;
import com.talneren.colorfulfund.support.DialogUtil;
import com.talneren.colorfulfund.support.ImageFileUtil;
import com.talneren.colorfulfund.support.ImagePicker;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.support.ToastUtil;
import com.talneren.colorfulfund.ui.LoadingDialog;
import com.talneren.colorfulfund.ui.ZRTextView;

import java.io.File;

import rx.Subscription;

/**
 * Lifecycle-bound Rx subscriptions come from RxAppCompatActivity through bindToLifecycle, which
 * subscribeWeibo uses.
 */
public abstract class ZRActivityBase<T extends BasePresenter> extends RxAppCompatActivity {

    /**
     * Holds the concrete subclass's simple name, so log lines such as the one in onRestart name
     * the actual screen.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Set to this in onCreate before initData runs, so subclasses may use it in initData but not
     * in field initializers.
     */
    protected Context context;

    public Activity activity;

    /**
     * Read only after initData returns, so a subclass may set it in a field initializer or in
     * initData; any nonzero value skips both the translucent flag and the tint.
     */
    protected int fullScreenFlag = 0; // 为 0 时设置状态栏着色

    /**
     * Assigned at the very end of onCreate, after initData, so hideKeyboard cannot be used from
     * initData.
     */
    protected InputMethodManager inputMethodManager;

    /**
     * Appended to the class simple name to form the analytics page name in onResume and onPause;
     * for example, a suffix of "_2" on FooActivity reports "FooActivity_2", which lets one class
     * report separate pages.
     */
    protected String pageSuffix = "";

    /**
     * The returned layout is inflated before ButterKnife binds, so every bound view must be
     * present in it.
     */
    protected abstract int getLayoutId();
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the bind finds no views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = this;
        activity = this;
        // initData runs after binding but before status-bar setup and before inputMethodManager is
        // assigned.
        initData();
        // 记录activity
        ActivityManager.getInstance().addActivity(this);
        if (fullScreenFlag == 0) {
            // FLAG_TRANSLUCENT_STATUS exists only from KitKat on; the tint manager is still
            // created on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
            }
            // Paints colorPrimaryDark behind the translucent status bar.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
        }
        //get input method manager
        inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output file across activity recreation, so the result for request 111
        // can still find the photo; the key must match the one read in onRestoreInstanceState.
        outState.putSerializable("tempPhotoFile", tempPhotoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Yields null when no camera file had been created before the state was saved.
        tempPhotoFile = (File) savedInstanceState.getSerializable("tempPhotoFile");
    }
    /**
     * These views drive the state switcher; initViews2 looks them up lazily, and any of them may
     * be missing from a given layout.
     */
    private View contentContainer;
    private View loadingContainer;
    private View loadingView;
    private View loadFailView;
    private View emptyView;
    private ImageView emptyImage;
    private ZRTextView emptyText;
    /**
     * Besides caching the views, gives the fail view a click listener, so tapping it shows loading
     * again and calls onReload.
     */
    private void initViews2() {
        contentContainer = findViewById(R.id.view_content_container);
        loadingContainer = findViewById(R.id.view_loading_container);

        loadingView = findViewById(R.id.view_loading);
        loadFailView = findViewById(R.id.view_loading_fail);
        if (loadFailView != null) {
            loadFailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reload(view);
                }
            });
        }

        emptyView = findViewById(R.id.view_empty);
        emptyImage=(ImageView)findViewById(R.id.img_empty);
        // showEmpty relies on img_empty and text_empty existing whenever view_empty exists.
        emptyText=(ZRTextView)findViewById(R.id.text_empty);
    }

    /**
     * 重载
     *
     * @param v
     */
    private void reload(View v) {
        // Switches to the loading state before onReload so that the subclass's reload can later
        // move to content or failure.
        showLoading();
        onReload();
    }

    /**
     * 显示数据加载状况
     */
    protected void showLoading() {
        // The lookup happens when both containers are still null; if the layout has neither, it
        // repeats on every call and the method does nothing.
        if (loadingContainer == null && contentContainer == null) {
            initViews2();
        }
        if (loadingContainer == null || contentContainer == null) {
            return;
        }

        // Loading state: content hidden, container shown, with only the spinner view visible
        // inside it.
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

    /**
     * 显示内容
     */
    protected void showContent() {
        if (loadingContainer == null && contentContainer == null) {
            initViews2();
        }
        if (loadingContainer == null || contentContainer == null) {
            return;
        }
        // Content state hides the whole loading container, including every sub-view.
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
     * 显示空提示
     *
     * @param str
     */
    protected void showEmpty(int resId,String str) {
        if (loadingContainer == null && contentContainer == null) {
            initViews2();
        }
        if (loadingContainer == null || contentContainer == null) {
            return;
        }
        // Empty state: the container is shown, with the spinner hidden and the empty view filled
        // in.
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // resId is an image resource for img_empty and str is the message for text_empty; both are
        // applied only when view_empty exists.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(str);
            emptyImage.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(resId);
        }

        if (loadFailView != null) {
            loadFailView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载失败
     */
    protected void showLoadFailed() {
        if (loadingContainer == null && contentContainer == null) {
            initViews2();
        }
        if (loadingContainer == null || contentContainer == null) {
            return;
        }
        // Failed state shows only the fail view, whose click listener set in initViews2 triggers
        // reload.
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

    /**
     * 点击加载失败视图重新加载时调用，子类重写
     */
    protected void onReload() {

    }

    /**
     * Sets or clears the FLAG_TRANSLUCENT_STATUS bit in the window attributes and writes them
     * back; onCreate calls it only with true.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(tag, "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * One slot shared by showCustomDialog and showPhotoPopup; popupClickListener dismisses
     * whatever dialog it holds.
     */
    private Dialog dialog;

    /**
     * 显示提示框
     *
     * @param msg
     */
    protected void showMessageDialog(CharSequence msg) {
        showMessageDialog(null, msg);
    }

    protected void showMessageDialog(CharSequence title, CharSequence msg) {
        // Delegates with type 0.
        showCustomDialog(title, msg, 0);
    }

    /**
     * @param title
     * @param msg
     * @param type
     */
    protected void showCustomDialog(CharSequence title, CharSequence msg, int type) {
        // Closes any earlier dialog first so that only one is tracked; no new dialog is shown once
        // the activity is finishing, because it would have no live window to attach to.
        dismissDialog();
        if (!isFinishing()) {
            dialog = new LoadingDialog(context, msg, type, false, false);
            dialog.show();
        }
    }

    /**
     * 关闭提示框
     */
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so later checks treat the slot as empty.
        dialog = null;
    }

    protected void showShortToast(String msg) {
        // Like the other toast helpers, does nothing for null or empty text, since
        // TextUtils.isEmpty treats null as empty, or when the activity is finishing.
        if(!TextUtils.isEmpty(msg) && !this.isFinishing()) {
            ToastUtil.makeToast(this, msg).show();
        }
    }

    protected void showToast(String msg,int resouceId) {
        if(!TextUtils.isEmpty(msg) && !this.isFinishing()) {
            ToastUtil.makeIconToast(this, msg, resouceId).show();
        }
    }



    protected void showLongToast(String msg) {
        if (!TextUtils.isEmpty(msg) && !this.isFinishing()) {
            ToastUtil.makeLongToast(this, msg).show();
        }
    }

    protected void showLongToast(String msg, int resourceId) {
        if (!TextUtils.isEmpty(msg) && !this.isFinishing()) {
            ToastUtil.makeLongIconToast(this, msg, resourceId).show();
        }
    }

    /**
     *
     * @return 返回 SOFT_INPUT_STATE_ALWAYS_HIDDEN 时，点击输入框以外区域不自动隐藏软键盘
     */
    protected int getInputMode() {
        // The default of 0 keeps auto-hiding on; a subclass returns SOFT_INPUT_STATE_ALWAYS_HIDDEN
        // to turn it off.
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int inputMode = getInputMode();
        // Checks only on ACTION_DOWN, so each gesture is tested once; the event is always passed
        // on to super, so views still receive the touch.
        if (inputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN && ev.getAction() == MotionEvent.ACTION_DOWN) {
           final View view = getCurrentFocus();
            if(isTouchOutsideEditText(view,ev)){
                // The view is non-null here because isTouchOutsideEditText returns false for null.
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. For example, an EditText at (40,300) sized 200x60 covers x 40–240 and y 300–360, so
     * a touch at (100,400) returns true. Points exactly on an edge count as outside because the
     * comparisons are strict.
     */
    private boolean isTouchOutsideEditText(View view,MotionEvent event) {
        boolean flag=false;
        if(view !=null && view instanceof EditText){
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom=top+view.getHeight();
            int right=left+view.getWidth();
            if (event.getX()>left && event.getX()<right
                    && event.getY()>top && event.getY()<bottom) {
                flag=false;
            }else {
                flag=true;
            }
        }
        return flag;
    }

    /**
     * hide the soft input keyboard
     * @param windowToken
     */
    protected void hideKeyboard(IBinder windowToken){
        if(windowToken!=null){
            // Uses flags 0; onKeyboardHidden fires only when a window token was present.
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            onKeyboardHidden();
        }
    }

    protected void onKeyboardHidden(){

    }

    /**
     * A null personal info means not logged in: the login screen opens without a result and false
     * tells the caller to stop.
     */
    protected boolean checkLogin() {
        if (ZRDataEngine.getInstance().getPersonalInfo() == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    /**
     * 未登录时跳转到登录页面
     */
    private void gotoLogin() {
        Intent intent = new Intent(context, ZRActivityLogin.class);
        startActivity(intent);

    }

    /**
     * 引导登录 页面
     */
    public void startLoginActivity(Context context) {

        Intent intent=new Intent();
        intent.setClass(context, ZRActivityLogin.class);
        // The result returns under code 272; the switch in onActivityResult has no case for it, so
        // any handling must live in a subclass override. The context argument only sets the intent
        // target, and the launch is made from this activity.
        startActivityForResult(intent,272);
        // Animation ids are resolved by name at runtime through ResourceUtil.
        overridePendingTransition(ResourceUtil.getResourceId("push_up_in","anim"), ResourceUtil.getResourceId("anim_still","anim"));
    }

    protected void startRiskEvaluationGuide(int requestCode) {
        Intent intent = new Intent(context, ZRActivityRiskEvaluationGuide.class);
        startActivityForResult(intent, requestCode);
    }

    protected void gotoMainActivity(){
        Intent intent = new Intent(context, ZRActivityMain.class);
        // Passes fragmentId 0 as an extra to the main screen.
        intent.putExtra("fragmentId", 0);
        startActivity(intent);
    }


    /**
     * Starts intentActivity with intentBundle as extras, then asks ActivityManager to finish the
     * activity of the given class, so the new screen replaces it.
     */
    protected void startActivityAndClearTask(final Class activity, Class intentActivity, final Bundle intentBundle) {

        Intent intent = new Intent(context, intentActivity);
        intent.putExtras(intentBundle);
        startActivity(intent);
        ActivityManager.getInstance().finishActivity(activity);

    }

    /**
     * 判断是否登录，若未登录，则跳转到登录页
     */
    public boolean checkLoginOrRedirect( int requestCode, Bundle bundle, Class currentClass, Class nextClass ) {
        // Same login test as checkLogin, but the redirect also carries the current and target
        // classes.
        if ( ZRDataEngine.getInstance().getPersonalInfo() == null ) {
            redirectToLogin( requestCode, bundle, currentClass, nextClass );
            return false;
        }
        return true;
    }

    /**
     * 跳转到登录页面，并传入当前页面和目标页面的class
     */
    public void redirectToLogin( int requestCode, Bundle bundle, Class currentClass, Class nextClass ) {

        Intent intent = new Intent();
        intent.setClass( context, ZRActivityLogin.class );
        // Writes into the caller's bundle, which must be non-null, so the login screen receives
        // both classes as extras under these keys.
        bundle.putSerializable( "CURRENT_ACTIVITY_CLASS", currentClass );
        bundle.putSerializable( "TARGET_ACTIVITY_CLASS", nextClass );
        intent.putExtras( bundle );
        ((Activity) context).startActivityForResult( intent, requestCode);
        ((Activity) context).overridePendingTransition(ResourceUtil.getResourceId("push_up_in", "anim"), ResourceUtil.getResourceId("anim_still", "anim"));
    }

    /**
     * Logged-out users get the guide screen. Otherwise the asset info is fetched first, and only a
     * successful callback opens the scene with the education fund code as poCode; an error message
     * is shown as a toast. The callback's result argument is not read.
     */
    public void startEduSceneOrGuide(final Context context) {
        if (ZRDataEngine.getInstance().getPersonalInfo() == null) {
            context.startActivity(new Intent(context, ZRActivityEduGuide.class));
        } else {
            ZRUserInfo.getInstance().getEduUserPoAssetInfo(new ZRUserInfo.UserInfoCallBack() {
                @Override
                public void onUserInfo(Object result) {
                Intent intent = new Intent();
                intent.setClass( context, ZRActivityEduScene.class);
                intent.putExtra("poCode", ZRApiInit.getInstance().getEduFundCode());
                context.startActivity(intent);
            }

                @Override
                public void onUserInfoError(String errorMsg) {
                    showShortToast(errorMsg);
                }

        });
        }
    }

    /**
     * Same flow as startEduSceneOrGuide, for the wish guide, the wish home page and the wish fund
     * code.
     */
    public void startWishHomeOrGuide(final Context context) {
        if (ZRDataEngine.getInstance().getPersonalInfo() == null) {
            context.startActivity(new Intent(context, ZRActivityWishGuide.class));
        } else {
            ZRUserInfo.getInstance().getWishUserPoAssetInfo(new ZRUserInfo.UserInfoCallBack() {
                @Override
                public void onUserInfo(Object result) {
                    Intent intent = new Intent();
                    intent.setClass( context, ZRActivityWishHomePage.class);
                    intent.putExtra("poCode", ZRApiInit.getInstance().getWishFundCode());
                    context.startActivity(intent);
                }

                @Override
                public void onUserInfoError(String errorMsg) {
                    showShortToast(errorMsg);
                }

            });
        }
    }

    protected String getUnitString() {
        return getResources().getString(R.string.unit_string);
    }

    // 上次按下 WebView 的时间，用于忽略 500ms 内的连续按下
    private long lastTouchTime = 0L;

    /**
     * Builds a WebView on the application context that swallows rapid repeat presses. Each
     * ACTION_DOWN updates lastTouchTime, even a swallowed one, so the window slides. For example,
     * presses at 1000, 1300 and 1700 ms: the second and third are swallowed, since the gaps are
     * 300 and 400, and a press at 2300 passes. The view is then added to rl_web_container, and the
     * method throws if that container is absent.
     */
    protected WebView addWebView(int width, int height) {
        WebView webView = new WebView(getApplicationContext()) {

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        long time = System.currentTimeMillis();
                        if (time - ZRActivityBase.this.lastTouchTime < 500) {
                            ZRActivityBase.this.lastTouchTime = time;
                            return true;
                        }
                        ZRActivityBase.this.lastTouchTime = time;
                    // A press that passes the filter falls through to here and reaches the normal
                    // WebView handling.
                    default:
                        return super.onTouchEvent(event);
                }
            }
        };
        webView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Add the webView to container.
        RelativeLayout webContainer = (RelativeLayout) findViewById(R.id.rl_web_container);
        if (webContainer == null) {
            throw new IllegalStateException("The layout of Activity must contain a webContainer.");
        } else {
            webContainer.addView(webView);
        }
        return webView;
    }

    // 弹出 选择照片拍照界面
    protected void showPhotoPopup(Context context) {
        // 设置自定义布局视图
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // The layout and the item ids are resolved by name, and popupClickListener compares
        // against ids resolved the same way.
        View dialogView = inflater.inflate(ResourceUtil.getResourceId("view_popupwindows","layout"), null, false);

        ZRTextView photoText = (ZRTextView) dialogView.findViewById(ResourceUtil.getResourceId("item_popupwindows_photo","id"));
        ZRTextView cameraText = (ZRTextView) dialogView.findViewById(ResourceUtil.getResourceId("item_popupwindows_camera","id"));
        ZRTextView cancelText = (ZRTextView) dialogView.findViewById(ResourceUtil.getResourceId("item_popupwindows_cancel","id"));
        // 设置监听事件
        photoText.setOnClickListener(popupClickListener);
        cameraText.setOnClickListener(popupClickListener);
        cancelText.setOnClickListener(popupClickListener);

        // 生成Dialog
        dialog = DialogUtil.createBottomDialog(context, dialogView);
        dialog.show();
    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup closes on every click; the cancel item matches neither branch, so it only
            // dismisses.
            if (dialog != null) {
                dialog.dismiss();
            }
            if(v.getId()==ResourceUtil.getResourceId("item_popupwindows_photo","id")) {

                boolean hasStoragePermission=hasStoragePermission();
                boolean hasPhoneStatePermission=hasPhoneStatePermission();
                // Both permissions are requested when storage is not granted; otherwise the
                // gallery opens directly. The answer returns to
                // onRequestPermissionsResult under code 4.
                if(!hasStoragePermission) {
                    String[] permissions=new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
                    ActivityCompat.requestPermissions(ZRActivityBase.this, permissions, 4);
                }else {
                    openGallery();
                }

            }else if(v.getId()==ResourceUtil.getResourceId("item_popupwindows_camera","id")) {

                boolean hasStoragePermission=hasStoragePermission();
                boolean hasPhoneStatePermission=hasPhoneStatePermission();
                // Both permissions are requested when storage is not granted; otherwise the
                // camera opens at once. The answer returns under code 5.
                if(!hasStoragePermission) {
                    ActivityCompat.requestPermissions(ZRActivityBase.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE}, 5);
                }else {
                    openCamera();
                }
            }
        }
    };

    /**
     * Uses request code 6, which onRequestPermissionsResult does not handle itself, so a subclass
     * must react to it.
     */
    protected void requestStoragePermission() {
        requestStoragePermission(6);
    }

    /**
     * request permission
     * @param requestCode
     */
    protected void requestStoragePermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode);
    }

    protected boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * if has read-phone-state permission
     * @return
     */
    protected boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // The pick result returns under 112, where the path is taken from the result intent.
        ImagePicker.startPickImage(this, 112);
    }

    protected File tempPhotoFile;

    /**
     * 打开相机，拍照
     */
    private void openCamera() {
        // The file is created before launch and kept in tempPhotoFile, which is saved across
        // recreation, because the camera writes to it and case 111 reads it back without using the
        // returned data.
        tempPhotoFile = ImageFileUtil.createPhotoFile();
        ImagePicker.startCamera(this, 111, tempPhotoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is routed; other results just reach super, which is always called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    onCameraFileResult(tempPhotoFile);
                    break;
                case 112:
                    if (data != null) {
                        String path = ImagePicker.getPathFromIntent(this, data);
                        onPathResult(path);
                    }
                    break;
                // Codes 113 and 114 come from launches made elsewhere: 113 reads a content URI
                // from the data, and 114 reads a bitmap extra named "data".
                case 113:
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = ImagePicker.getPathFromUri(this, uri);
                        onPathResult(path);
                    }
                    break;
                case 114:
                    if (data != null) {
                        Bitmap bitmap = data.getParcelableExtra("data");
                        onBitmapResult(bitmap);
                    }
                    break;
                // Forwards to the Tencent SDK with the sender captured by subscribeShareInfo,
                // which is null if nothing was posted on tag 7.
                case 10103:
                    Tencent.onActivityResultData(requestCode,resultCode,data,shareInfo);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This hook and the two below do nothing by default; subclasses override the ones they need.
     */
    protected void onPathResult(String path) {
    }

    protected void onCameraFileResult(File file) {

    }

    protected void onBitmapResult(Bitmap bitmap) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must receive the same name, so both build it from the class
        // name plus pageSuffix.
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName() + pageSuffix);
        com.umeng.analytics.MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName() + pageSuffix);
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the ActivityManager registration, cancels a share subscription that may still be
        // waiting, and passes the activity to ActivityStackManager.
        super.onDestroy();
        // remove activity from activityManger
        ActivityManager.getInstance().removeActivity(this);

        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
        }

        ActivityStackManager.handle(activity);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handle result of runtime permission request
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only grantResults[0] is checked, which is WRITE_EXTERNAL_STORAGE because it was
        // requested first; the phone-state outcome does not change the branch.
        if(requestCode == 4) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }else {
                showLongToast("读取存储卡权限受限，可去应用管理中手动授权");
            }
        }
        if(requestCode == 5) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }else {
                showLongToast("拍照权限受限，可去应用管理中手动授权");
            }
        }
        // Called for every code, so requests from fragments still reach them.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    // for share info
    private Subscription shareSubscription;

    /**
     * Takes the first QQ share sender posted under tag 7, then logShareInfo unsubscribes. It ends
     * when a value arrives, an error occurs, or the activity is destroyed.
     */
    protected void subscribeShareInfo() {
        // Tag 7 pairs with the 10103 case in onActivityResult, which hands the captured sender to
        // the Tencent SDK.
        shareSubscription = RxBus.getInstance().observeTagged(7,
                QQShareSender.class).first().subscribe(this::logShareInfo, ZRActivityBase::logShareError);
    }

    private QQShareSender shareInfo;

    private void logShareInfo(QQShareSender shareInfo) {
        // Kept for the 10103 forwarding in onActivityResult.
        this.shareInfo = shareInfo;
        shareSubscription.unsubscribe();
    }

    static void logShareError(Throwable error) {
        Logger.error(error.getLocalizedMessage());
    }

    // for weibo share
    protected void subscribeWeibo() {
        // bindToLifecycle ends both subscriptions at the lifecycle event matching the one where
        // they started. Each new posting replaces the stored handler or callback.
        RxBus.getInstance().observeTagged(8,
                WbShareHandler.class)
                .compose(bindToLifecycle())
                .subscribe(this::setWeiboShareHandler, ZRActivityBase::logWeiboError);

        RxBus.getInstance().observeTagged(9,
                WbShareCallback.class)
                .compose(bindToLifecycle())
                .subscribe(this::setWeiboAuthCallback, ZRActivityBase::logWeiboAuthError);
    }

    private WbShareHandler weiboShareHandler;

    void setWeiboShareHandler(WbShareHandler weiboShareHandler) {
        this.weiboShareHandler = weiboShareHandler;
    }

    static void logWeiboError(Throwable error) {
        Logger.error(error.getLocalizedMessage());
    }

    private WbShareCallback weiboAuthCallback;

    void setWeiboAuthCallback(WbShareCallback weiboAuthCallback) {
        this.weiboAuthCallback = weiboAuthCallback;
    }

    static void logWeiboAuthError(Throwable error) {
        Logger.error(error.getLocalizedMessage());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo share results arrive as a new intent and are forwarded only when a handler was
        // posted; the callback is null if nothing arrived on tag 9.
        if (weiboShareHandler != null) {
            weiboShareHandler.doResultIntent(intent, weiboAuthCallback);
        }
    }
}
