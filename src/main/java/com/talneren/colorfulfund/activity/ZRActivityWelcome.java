/*
 * Splash screen that runs startup and chooses the first screen the user sees. initData starts the
 * API-list request through initApi. When that request succeeds, checkUpdate either shows a
 * forced-update dialog, which leads to a download or to closing the app, or continues to
 * autoLogin. Whether or not auto-login succeeds, initViews2 then picks one branch: the guide pager
 * after a version change, a timed ad with a skip button, or going straight to the main screen.
 * Each path ends in scheduleEnterMain, which opens the main activity and finishes this one. If the
 * request fails, only a toast is shown and the screen stays open.
 */
package com.talneren.colorfulfund.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.callback.ApiInitCallback;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.ZRDownloadAppInfo;
import com.talneren.colorfulfund.data.ZRUpdateInfo;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.network.RetrofitProvider;
import com.talneren.colorfulfund.service.SessionManager;
import com.talneren.colorfulfund.service.ZRDownloadService;
import com.talneren.colorfulfund.support.ApiConfig;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.PreferenceUtil;
import com.talneren.colorfulfund.support.ResourceStrings;
import com.talneren.colorfulfund.ui.viewpagerindicator.CirclePageIndicator;

import java.util.concurrent.TimeUnit;

public class ZRActivityWelcome extends ZRActivityBase {

    /**
     * One guide page per entry; the adapter's count and the last-page check both come from this
     * array's length, four here.
     */
    private int[] guideImages = {
            R.mipmap.newer01,
            R.mipmap.newer02,
            R.mipmap.newer03,
            R.mipmap.newer04
    };

    private WelcomeGuidePagerAdapter guidePagerAdapter;
    /**
     * Set in checkUpdate and read later by startDownloadService for the download URL.
     */
    private ZRUpdateInfo updateInfo;
    private CirclePageIndicator pageIndicator;
    private ViewPager viewPager;
    /**
     * Created only on the ad path, so it stays null on the other paths; the null checks before
     * cancel depend on that.
     */
    private CountDownTimer skipTimer;

    @Override
    protected int getLayoutId() {
        // Sets the inherited fullScreenFlag before the layout id is returned.
        fullScreenFlag = 1;
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        MultiDex.install(this);
        // Turns off the analytics agent's debug mode and its automatic activity-duration tracking,
        // and sets the normal scenario type, before the network work starts.
        com.umeng.analytics.MobclickAgent.setDebugMode(false);
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        com.umeng.analytics.MobclickAgent.setScenarioType(this, com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);
        initApi();
    }

    private void initViews2() {
        // A version change takes priority over an ad, so after an update the guide is shown even
        // when an ad is set.
        if (isVersionChanged()) {
            openCamera();
        } else if (gotoLogin()) {
            openGallery();
        } else {
            scheduleEnterMain();
        }
    }

    /**
     * 是否广告
     */
    private boolean gotoLogin() {
        // Counts as an ad only when the value is non-empty and begins with "http", which also
        // covers https; null, empty or any other value returns false.
        String ads = ZRApiInit.getInstance().getAds();
        if (!TextUtils.isEmpty(ads)) {
            if (ads.startsWith("http")) {
                // 有广告
                return true;
            }
        }

        return false;
    }

    private void openGallery() {

        ImageView imageView = (ImageView) findViewById(R.id.guideImage);
        imageView.setVisibility(View.VISIBLE);
        // Loads the ad URL that was preloaded in initApi's success callback.
        ImageLoadHelper.getInstance().displayImage(ZRApiInit.getInstance().getAds(), imageView, 0);

        TextView skipView = (TextView) findViewById(R.id.tv_skip);
        skipView.setVisibility(View.VISIBLE);
        // throttleFirst passes the first click and drops further clicks until its window has
        // passed.
        RxView.clicks(skipView).throttleFirst(4000, TimeUnit.SECONDS).subscribe(v -> {
            onSkipClick(v);
        });

        // Counts down from 4000 ms and ticks once per second; if nothing else happens, onFinish
        // opens the main screen.
        skipTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 2500 ms left gives 2, and the label shows 跳过2s.
                long i = millisUntilFinished / 1000;
                skipView.setText("跳过" + i + "s");
            }

            @Override
            public void onFinish() {
                // 跳转
                scheduleEnterMain();
            }
        };

        skipTimer.start();


    }

    private void onSkipClick(final Void args) {
        // Cancelling first stops onFinish from running later and scheduling the main screen a
        // second time.
        if (skipTimer != null)
            skipTimer.cancel();
        // 跳转
        scheduleEnterMain();
    }

    private void openCamera() {

        ImageView imageView = (ImageView) findViewById(R.id.guideImage);
        imageView.setVisibility(View.GONE);

        TextView skipView = (TextView) findViewById(R.id.tv_skip);
        skipView.setVisibility(View.VISIBLE);
        // On the guide path, the skip button ends the guide and records the version, just as
        // reaching the end of the guide does.
        RxView.clicks(skipView).throttleFirst(4000, TimeUnit.SECONDS).subscribe(v -> onGuideFinished(v));

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setVisibility(View.VISIBLE);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setVisibility(View.VISIBLE);

        guidePagerAdapter = new WelcomeGuidePagerAdapter();
        viewPager.setAdapter(guidePagerAdapter);
        pageIndicator.setViewPager(viewPager);

        // isIdle records whether the last scroll state before idle was settling. A drag that moves
        // to a new page settles first, so reaching the last page does not finish the guide. Only a
        // drag on the last page that returns to idle without settling, for example dragging past
        // the last image, calls finishGuide.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean isIdle;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // With four images this compares the current item with index 3.
                        if (viewPager.getCurrentItem() == guidePagerAdapter.getCount() - 1 && !isIdle) {
                            finishGuide();
                        }
                        isIdle = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isIdle = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isIdle = true;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    private void onGuideFinished(final Void args) {
        finishGuide();
    }

    private void finishGuide() {
        // The version is saved first, so on the next launch isVersionChanged returns false and the
        // guide is skipped.
        saveCurrentVersion();
        scheduleEnterMain();
    }

    private void saveCurrentVersion() {
        // Stores the version code under the same "current_version" key that isVersionChanged
        // reads.
        PreferenceUtil.putString(this, "current_version", AppInfo.getVersionCode(), false);
    }

    private void initApi() {
        // The short 5-second connect timeout covers only this init request; on success both
        // timeouts are raised to 150 for later calls.
        RetrofitProvider.getInstance().setConnectTimeout(5);
        ZRApiInit.getInstance().getNetApiList(ApiConfig.apiListParam, new ApiInitCallback() {
            @Override
            public void onSuccess(Object result) {
                // Stores the raw init response under "api_init" in the application-wide
                // preferences.
                PreferenceUtil.putString(ZRApplication.instance, "api_init", (String) result);
                RetrofitProvider.getInstance().setConnectTimeout(150L);
                RetrofitProvider.getInstance().setReadTimeout(150L);
                // Called only for its side effect of creating the session manager singleton once
                // the API list has loaded.
                SessionManager.getInstance();
                checkUpdate();

                // Preloading the ad image here means openGallery can show it quickly if initViews2
                // later takes the ad path.
                if (gotoLogin()) {
                    ImageLoadHelper.getInstance().preloadImage(ZRApiInit.getInstance().getAds());
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure only a toast is shown; nothing moves on from here, and back is
                // blocked by onKeyDown.
                showShortToast(msg);
            }
        });
    }

    private void checkUpdate() {
        updateInfo = ZRApiInit.getInstance().getUpdateInfo();
        // The dialog appears only for an update that is both available and forced; an optional
        // update continues the normal start-up.
        if (updateInfo != null && updateInfo.hasUpdate() && updateInfo.isForceUpdate()) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(ResourceStrings.getStringByName(this, "tip_version_update"));
            // The dialog cannot be dismissed, so the user must either update or leave the app.
            ad.setCancelable(false);
            ad.setPositiveButton(ResourceStrings.getStringByName(this, "btn_ok"), (dialogInterface, i) -> onUpdateConfirmed(dialogInterface, i));
            ad.setNegativeButton(ResourceStrings.getStringByName(this, "btn_cancel"), (dialogInterface, i) -> onUpdateCancelled(dialogInterface, i));
            ad.setMessage(updateInfo.getUpdateDesc());
            ad.show();
        } else {
            // Fetches the experience-benefit info and starts auto-login at the same time;
            // initViews2 waits only for the login result.
            ZRUserInfo.getInstance().

                    getUserExperienceBenfitActivityInfo();
            autoLogin();
        }

    }

    private void onUpdateConfirmed(DialogInterface dialogInterface, int i) {
        // start update service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M on, storage access needs a runtime grant; request code 7 is answered
            // in onRequestPermissionsResult. Older versions grant it at install, so the download
            // starts at once.
            if (!hasStoragePermission()) {
                requestStoragePermission(7);
            } else {
                startDownloadService();
            }
        } else {
            startDownloadService();
        }
    }

    private void onUpdateCancelled(DialogInterface dialogInterface, int i) {
        // Refusing a forced update closes the splash screen without opening the main screen.
        finish();
    }

    private void startDownloadService() {
        // The download service gets the app name, the update URL from updateInfo and type 0;
        // updateInfo must already be set by checkUpdate.
        Intent intent = new Intent(new Intent(getApplicationContext(), ZRDownloadService.class));
        ZRDownloadAppInfo appInfo = new ZRDownloadAppInfo();
        appInfo.setName(ResourceStrings.getStringByName(this, "app_name"));
        appInfo.setDownloadUrl(updateInfo.getUpdateUrl());
        appInfo.setType(0);
        intent.putExtra("info", appInfo);
        startService(intent);
        // The splash closes once the service starts, so the app does not continue on the old
        // version.
        finish();
    }

    private void autoLogin() {
        // Auto-login uses the phone and password stored earlier. Success first requests the risk
        // level; both success and failure then go on to initViews2, so a failed login still gets
        // past the splash screen.
        if (PreferenceUtil.getBoolean3(this, "autologin")) {
            String phone = PreferenceUtil.getString4(this, "phone");
            String pwd = PreferenceUtil.getString4(this, "password");

            ZRUserInfo.getInstance().doLogin(new ZRUserInfo.UserInfoCallBack() {
                @Override
                public void onUserInfo(Object result) {
                    ZRDataEngine.getInstance().doGetRiskLevel();
                    initViews2();
                }

                @Override
                public void onUserInfoError(String msg) {
                    initViews2();
                }
            }, phone, pwd);
        } else {
            initViews2();
        }
    }


    @Override
    protected void onPause() {
        cn.jpush.android.api.JPushInterface.onPause(this);
        super.onPause();

    }

    @Override
    protected void onResume() {
        cn.jpush.android.api.JPushInterface.onResume(this);
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops its onFinish from opening the main screen after this
        // activity has been destroyed.
        if (skipTimer != null)
            skipTimer.cancel();
    }

    private boolean isVersionChanged() {
        // With no stored value the default is the empty string, so on a first install the version
        // counts as changed and the guide is shown. The comparison ignores case.
        String current_version = PreferenceUtil.getString2(this, "current_version", "", false);
        if (!AppInfo.getVersionCode().equalsIgnoreCase(current_version)) {
            return true;
        }
        return false;
    }

    private void scheduleEnterMain() {
        Runnable r = EnterMainRunnable.create(this);
        // With zero delay the runnable still goes through the current thread's message queue, so
        // it runs after the caller returns instead of inside the timer, click or pager callback.
        new Handler().postDelayed(r, 0);
    }

    final void enterMain() {
        Intent intent = new Intent(this, ZRActivityMain.class);
        // Any extras from the intent that launched the splash are passed on to the main activity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing after the fade transition takes the splash off the back stack.
        finish();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key is consumed, so the splash cannot be closed with back; other keys return
        // false without reaching the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return false;
    }

    /**
     * Builds one full-stretch ImageView per guide image.
     */
    public class WelcomeGuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // instantiateItem returns the page view itself as its key, so checking identity is
            // enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            ImageView view = new ImageView(ZRActivityWelcome.this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(guideImages[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // The key is the ImageView, so it is cast back to a View and removed from the pager.
            container.removeView((View) object);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode == 7) {
            // An empty result array, as when the request is interrupted, counts as a denial: a
            // long toast is shown and the screen closes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownloadService();
            } else {
                showLongToast("读取存储卡权限受限，可去应用管理中手动授权");
                finish();
            }
        }
        // The superclass is called for every request code, including 7.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
