/*
 * Keeps the user session alive by calling the refresh-session API on a timer and on demand, then
 * routing each reply by its code. A success code pushes the new sid into sidSubject, which saves
 * it to preferences. A timeout code pushes the message into sessionMsgSubject, which is throttled
 * and triggers a relogin with the stored phone and password. Request errors are logged and
 * swallowed so polling continues, and any value on loggedOutSubject unsubscribes all three
 * pipelines, which finalize also triggers.
 */
package com.talneren.colorfulfund.service;

import android.text.TextUtils;

import rx.Subscription;

import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.data.response.user.RefreshUserSession;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.PreferenceUtil;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * session接口相关的所有逻辑都放置在这里
 * <p/>
 * 有维护需求就到这里来改
 */
public class SessionManager implements Serializable {

    private static SessionManager instance = null;

    public SessionManager() {
        initSubscriptions();
    }

    public static final synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }
    //持续刷新的信号
    public rx.subjects.PublishSubject<Boolean> resumeSignal = rx.subjects.PublishSubject.create();

    //刷新信号
    public rx.subjects.PublishSubject<Boolean> refreshSignal = rx.subjects.PublishSubject.create();

    //刷新sid
    private rx.subjects.PublishSubject<String> sidSubject = rx.subjects.PublishSubject.create();

    //自动登录
    public rx.subjects.PublishSubject<String> sessionMsgSubject = rx.subjects.PublishSubject.create();

    public rx.subjects.PublishSubject<Boolean> loggedOutSubject = rx.subjects.PublishSubject.create();

    private void initSubscriptions() {
        // startWith(1L) fires a request at once, then interval adds one every
        // getSessionIntervalTime minutes, and refreshSignal and resumeSignal add extra requests;
        // Longs and Booleans are both Serializable, which is why SessionRequestFunc casts to that
        // type.
        Subscription sessionSubscriptions = rx.Observable.merge(rx.Observable.interval(ZRApiInit.getInstance().getSessionIntervalTime(), TimeUnit.MINUTES).startWith(1L), refreshSignal, resumeSignal)
                .flatMap(SessionRequestFunc.create(this))
                .subscribe();
        // The emitted value is ignored, so any emission stops the polling.
        loggedOutSubject.subscribe(UnsubscribeOnSignalAction.create(sessionSubscriptions));

        //开始刷新sid
        Subscription sidSubscriptions = sidSubject.subscribe(
                SaveSidAction.create(),
                LogSidFailureAction.create()
        );
        loggedOutSubject.subscribe(UnsubscribeOnTimerAction.create(sidSubscriptions));

        Subscription autoLoginSubscriptions = sessionMsgSubject
                .throttleFirst(ZRApiInit.getInstance().getSessionIntervalTime(), TimeUnit.MINUTES)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        ReloginOnSidFailureAction.create(this),
                        LogAutoLoginErrorAction.create()
                );
        loggedOutSubject.subscribe(UnsubscribeOnRefreshAction.create(autoLoginSubscriptions));
    }

    //刷新用户session数值
    private rx.Observable requestSession(Serializable signal) {
        Logger.error("调用session接口");
        return ApiService.getInstance().refreshUserSession()
                .doOnNext(SessionResultAction.create(this))
                .doOnError(LogErrorAction.create())
                .onErrorResumeNext(ResumeOnErrorFunc.create());
    }

    //自动登录和刷新sid响应
    private void handleSession(RefreshUserSession refreshUserSession) {
        // A switch on a String needs a non-null code.
        switch (refreshUserSession.code) {
            //自动登录
            case "1002":
                Logger.error("SESSION_TIMEOUT");
                // Only msg is passed on; the relogin reads the credentials from preferences.
                sessionMsgSubject.onNext(refreshUserSession.msg);
                break;
            //刷新sid
            case "1000":
                Logger.error("SUCCESS");
                sidSubject.onNext(refreshUserSession.sid);
                break;
            case "1001":
            default:
                // Code 1001 and any unknown code are only logged, and the saved sid is kept.
                Logger.error("ERROR");
                Logger.error("sid更新失败->code:" + refreshUserSession.code + " msg:" + refreshUserSession.msg);
                break;
        }
    }

    static void logDoOnError(Throwable throwable) {
        Logger.error("doOnError");
        Logger.error(throwable.getLocalizedMessage());
    }

    // 出错时记录日志并以空序列继续
    static rx.Observable logResumeOnError(Throwable throwable) {
        Logger.error("onErrorResumeNext");
        Logger.error(throwable.getLocalizedMessage());
        return rx.Observable.empty();
    }

    static void unsubscribeOnSignal(Subscription subscription, Boolean signal) {
        Logger.error("sid停止订阅1");
        subscription.unsubscribe();
    }

    static void saveSid(String sid) {
        Logger.error("sid已更新" + "\n更新时间：" + AppUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        // Stored under the key sid in the application's preferences, replacing the previous value.
        PreferenceUtil.putString(ZRApplication.instance, "sid", sid);
    }

    static void logSidUpdateError(Throwable throwable) {
        Logger.error("sid更新失败->:" + throwable.getLocalizedMessage());
    }

    static void unsubscribeOnTimer(Subscription subscription, Boolean signal) {
        Logger.error("sid停止订阅2");
        subscription.unsubscribe();
    }

    // 用保存的手机号和密码自动登录
    final void reloginOnSidFailure(String msg) {
        Logger.error("sid更新失败->:" + msg + "\n更新失败时间：" + AppUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        String phone = PreferenceUtil.getString(ZRApplication.instance, "phone");
        String password = PreferenceUtil.getString(ZRApplication.instance, "password");
        // A missing or empty password is only logged and the login is skipped; otherwise doLogin
        // runs with the stored phone and password.
        if (isEmpty(password)) {
            Logger.error("更新失败,准备自动登录" + phone + "    " + password);
        } else {
            ZRUserInfo.getInstance().doLogin(new ZRUserInfo.UserInfoCallBack() {
                @Override
                public void onUserInfo(Object result) {
                    Logger.error("自动登录成功");
                }

                @Override
                public void onUserInfoError(String error) {
                    Logger.error("自动登录失败");
                    // A failed auto-login posts true on RxBus tag 2 for other listeners.
                    RxBus.getInstance().postTagged(2, Boolean.valueOf(true));
                }
            }, phone, password);
        }
    }

    static void logAutoLoginError(Throwable throwable) {
        Logger.error("sid更新失败->:" + throwable.getLocalizedMessage());
    }

    static void unsubscribeOnRefresh(Subscription subscription, Boolean signal) {
        Logger.error("sid停止订阅3");
        subscription.unsubscribe();
    }

    private boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        // Emits to loggedOutSubject, so all three unsubscribe actions run when the collector
        // finalizes this object.
        loggedOutSubject.onNext((Boolean) true);
    }

    /**
     * Static bridges that let the separate function and action classes reach private instance
     * methods.
     */
    static rx.Observable callRequestSession(SessionManager sessionManager, Serializable signal) {
        return sessionManager.requestSession(signal);
    }

    static void callHandleSession(SessionManager sessionManager, RefreshUserSession refreshUserSession) {
        sessionManager.handleSession(refreshUserSession);
    }
}
