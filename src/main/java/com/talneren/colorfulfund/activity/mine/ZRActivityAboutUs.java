/*
 * Shows the about-us page and routes its rows to video playback, an update check, cache clearing,
 * feedback, two web pages, rating in an app market and a join-us page. The update path runs
 * checkUpdate, which stores the update info in a field, then a download confirmation that on
 * Android M and later may first ask for storage permission under request code 7.
 * onDownloadConfirmed or a granted permission result then calls startDownload, which reads that
 * stored field. The base context is wrapped so the audio service comes from the application
 * context.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityPullToRefreshWebView;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.activity.ZRActivityVideo;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDownloadAppInfo;
import com.talneren.colorfulfund.data.ZRUpdateInfo;
import com.talneren.colorfulfund.service.ZRDownloadService;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.CacheUtils;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.ResourceStrings;

import java.util.List;

/**
 * 关于我们
 */
public class ZRActivityAboutUs extends ZRActivityToolBar {

    private ZRUpdateInfo updateInfo;

    @Bind(R.id.img_play)
    ImageView imgPlay;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.tv_author)
    TextView tvAuthor;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every getSystemService lookup through this activity's context passes through the
        // override, so the audio manager handed out is tied to the application's lifetime rather
        // than this activity's.
        super.attachBaseContext(new ContextWrapper(newBase) {
            // The audio service is taken from the application context
            Object service = null;

            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    service = getApplicationContext().getSystemService(name);
                } else {
                    service = super.getSystemService(name);
                }
                return service;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        showAboutInfo();
    }

    /**
     * 显示关于我们信息
     */
    private void showAboutInfo() {

        setToolbarTitle("关于我们");
        StringBuilder sb = new StringBuilder();
        // For an app name N and version name V the text is "N V".
        sb.append(getResources().getString(R.string.app_name)).append(" ").append(AppInfo.getVersionName());
        tvVersion.setText(sb.toString() + "");
        // The join-us label is the join_us string with the value from ZRApiInit appended directly,
        // with no separator.
        tvAuthor.setText(getResources().getString(R.string.join_us) + ZRApiInit.getInstance().getJoinUs());
        tvCacheSize.setText(CacheUtils.getCacheSize(ZRApplication.instance));
    }

    @OnClick({R.id.img_play, R.id.rl_version_update, R.id.rl_clear_cache, R.id.rl_user_feed_back, R.id.rl_user_protocol, R.id.rl_know_duocai, R.id.rl_scoring, R.id.rl_join_us})
    public void onClick(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_play:
                intent.setClass(ZRActivityAboutUs.this, ZRActivityVideo.class);
                intent.putExtra("videoType", 3);
                intent.putExtra("videoName", "我们的公司");
                intent.putExtra("videoUrl", ZRApiInit.getInstance().getOurCompany());
                intent.putExtra("screenOrientation", "landscape");
                startActivity(intent);
                break;
            //版本更新
            case R.id.rl_version_update:
                checkUpdate();
                break;
            //清理缓存
            case R.id.rl_clear_cache:
                // Clearing runs on the main thread between showing and dismissing the dialog, so
                // the dismiss comes only after clearCache returns; the label is then set to 0M
                // rather than measured again.
                showCustomDialog(null, "清理中...",R.mipmap.icon_cache_clearing);
                CacheUtils.clearCache(ZRApplication.instance);
                dismissDialog();
                showToast("清理成功", R.mipmap.icon_cache_cleared);
                tvCacheSize.setText("0M");
                break;
            //用户反馈
            case R.id.rl_user_feed_back:
                intent.setClass(ZRActivityAboutUs.this, ZRActivityUserFeedBack.class);
                startActivity(intent);
                break;
            //用户注册协议
            case R.id.rl_user_protocol:
                intent.setClass(ZRActivityAboutUs.this, ZRActivityPullToRefreshWebView.class);
                intent.putExtra("title", "用户注册协议");
                intent.putExtra("url", ZRApiInit.getInstance().getRegProtocal());
                startActivity(intent);
                break;
            //了解多彩
            case R.id.rl_know_duocai:
                intent.setClass(ZRActivityAboutUs.this, ZRActivityPullToRefreshWebView.class);
                intent.putExtra("title", "了解多彩");
                intent.putExtra("url", ZRApiInit.getInstance().getAboutDuoCai());
                startActivity(intent);
                break;
            //给我们评分
            case R.id.rl_scoring:
                final Intent marketIntent = createMarketIntent(ZRActivityAboutUs.this);
                // Resolving first avoids a throw when no market app is installed; the try below
                // still covers a start that fails after a match was found.
                if (hasNoMarketApp(this, marketIntent)) {
                    showShortToast("请到应用宝中对我们评分，谢谢");
                } else {
                    try {
                        startActivity(marketIntent);
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                        showShortToast("请到应用宝中对我们评分，谢谢");
                    }
                }
                break;
            //加入我们
            case R.id.rl_join_us:
                intent.setClass(ZRActivityAboutUs.this, ZRActivityWebView.class);
                intent.putExtra("title", "加入我们");
                intent.putExtra("url", ZRApiInit.getInstance().getJoinUsH5());
                startActivity(intent);
                break;
        }
    }

    /**
     * 版本更新
     */
    private void checkUpdate() {

        // A null result is handled like one without an update and shows the latest-version toast.
        updateInfo = ZRApiInit.getInstance().getUpdateInfo();
        if (updateInfo != null && updateInfo.hasUpdate()) {
            AlertDialog.Builder updateDialog = new AlertDialog.Builder(context);
            //获取字符串的资源文件
            updateDialog.setTitle(ResourceStrings.getStringByName(this, "tip_version_update"));
            // Not cancelable, so the back key and outside taps do not close it; only the two
            // buttons do.
            updateDialog.setCancelable(false);
            updateDialog.setPositiveButton(ResourceStrings.getStringByName(this, "btn_download_rightnow"), AboutUsClickListener.create(this));
            updateDialog.setNegativeButton(ResourceStrings.getStringByName(this, "btn_download_later"), AboutUsDialogClickListener.getInstance());
            updateDialog.setMessage(updateInfo.getUpdateDesc());
            updateDialog.show();
        } else {
            showLongToast(ResourceStrings.getStringByName(this, "toast_latest_version"));
        }
    }

    final void onDownloadConfirmed(DialogInterface dialogInterface, int i) {
        // Below M the storage permission is granted at install, so the download starts at once;
        // from M on it is checked at runtime and requested with code 7, which
        // onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermission()) {// 判断用户是否有SD卡读取权限
                requestStoragePermission(7);//申请权限
            } else {
                startDownload();// 立即下载
            }
        } else {
            startDownload();// 立即下载
        }
    }

    static void onCancelClick(DialogInterface dialogInterface, int i) {
    }

    private void startDownload() {
        // 开启下载
        Intent i = new Intent(new Intent(getApplicationContext(), ZRDownloadService.class));
        ZRDownloadAppInfo applicationInfo = new ZRDownloadAppInfo();
        applicationInfo.setName(ResourceStrings.getStringByName(this, "app_name"));
        // Reads updateInfo, which only checkUpdate assigns, so this must follow a checkUpdate that
        // found an update.
        applicationInfo.setDownloadUrl(updateInfo.getUpdateUrl());
        applicationInfo.setType(0);
        // The service gets the download details as one "info" extra holding the app_name string,
        // the update URL and type 0.
        i.putExtra("info", applicationInfo);
        startService(i);
    }

    /**
     * create Market app UI intent
     */
    public Intent createMarketIntent(Context ctx) {
        Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
        Intent detail = new Intent(Intent.ACTION_VIEW, uri);
        return detail;
    }

    /**
     * Whether no app can handle the market intent
     */
    public boolean hasNoMarketApp(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // GET_INTENT_FILTERS only adds filter data to each result; the answer rests on whether the
        // list is null or empty.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        return infos == null || infos.size() <= 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 7) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // shows the manual-grant toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();// 开启下载
            } else {
                showLongToast("读取存储卡权限受限，可去应用管理中手动授权");
            }
        }
        // The base class sees every permission result, including code 7 after it is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

    }
}
