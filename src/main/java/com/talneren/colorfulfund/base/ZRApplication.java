/*
 * Application subclass that sets up app-wide services at process start. attachBaseContext installs
 * MultiDex before anything else runs. onCreate then publishes the application through the static
 * instance, configures the stats service in debug mode, and initializes the crash handler, share
 * SDK, resource and image helpers, data engine, push, page routing, activity-stack handling and
 * the Weibo SDK. It finishes by installing LeakCanary unless the process is LeakCanary's analyzer,
 * and getRefWatcher reads the resulting watcher back through any context's application context.
 */
package com.talneren.colorfulfund.base;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.lifecycle.ActivityStackManager;
import com.talneren.colorfulfund.router.PageRouter;
import com.talneren.colorfulfund.sdk.ShareSdkInit;
import com.talneren.colorfulfund.service.PageJumpManager;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.CrashHandler;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.ResourceCache;
import com.talneren.colorfulfund.support.ResourceUtil;

/**
 * <pre>
 *     @desc  application class
 * </pre>
 *
 * Application的超类为ContextWrapper的超类为Context,有了全局的context，我们就可以做一些单例要做的事情。
 *
 */
public class ZRApplication extends android.app.Application {
    // 获取Application对象
    public static  Context instance;
    /**
     * Remains null in the analyzer process because onCreate returns before installation, so
     * getRefWatcher returns null there.
     */
    private RefWatcher refWatcher;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run before any class from a secondary dex file is loaded, which is why it comes
        // ahead of onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that static lookups made by the initializers below already see the
        // application.
        instance =  this;  //将Application对象暴露给外面
        // 设置 StatConfig
        setStatConfig(true);
        // 注册应用
        StatService.startStatService(this, "YOUR_MTA_APP_KEY", "1.6.2");
        // initiate class for catching unknown exception
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Installed before the other SDKs so that errors during their setup are covered as well.
        crashHandler.init(this);
        // initiate sdk of share
        ShareSdkInit.init(this);
        //存app的上下文
        AppInfo.setAppContext(this);
        //资源图片缓存，便于资源读取和修改
        //resource cache for file save
        ResourceCache.init(this);
        //存储资源的context，方便图片加载
        ResourceUtil.setContext(this);
        //初始化图片加载工具
        ImageLoadHelper.init(this);
        //初始化数据接口
        ZRDataEngine.init(this);
        // 关闭 JPush 调试日志
        JPushInterface.setDebugMode(false);
        // 初始化 JPush
        JPushInterface.init(this);
        //action分发，toast展示或后台跳页
        PageJumpManager.getInstance().setContext(this);

        registerActivityLifecycleCallbacks(new ForegroundTracker());
        //跳转管理类
        PageRouter.getInstance().registerPages();

        //start the activity manger
        ActivityStackManager.handle(this);
        //注册新浪分享到sdk
        // 创建微博 SDK 接口实例
        WbSdk.install(this, new AuthInfo(this, "YOUR_SINA_APP_KEY",
                "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));


        // Everything above has already run in the analyzer process; only the LeakCanary install is
        // skipped.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        refWatcher = LeakCanary.install(this);


    }

    public static RefWatcher getRefWatcher(Context context) {
        // The cast requires the application context to be this class.
        ZRApplication application = (ZRApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    /**
     * stat_service config
     * @param isDebug

     */

    private void setStatConfig(boolean isDebug) {
        // Debug turns on stats logging and leaves exception capture off; non-debug captures
        // exceptions and sends reports every 10 minutes.
        if(isDebug){
            StatConfig.setDebugEnable(true);
            StatConfig.setAutoExceptionCaught(false);
        }
        else{
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);//按时间间隔发送
            StatConfig.setSendPeriodMinutes(10);
        }
    }
}
