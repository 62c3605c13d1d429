package com.talneren.colorfulfund.service;

import android.text.TextUtils;

import c.h_2;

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
    public c.i.b_2<Boolean> resumeSignal = c.i.b_2.m();

    //刷新信号
    public c.i.b_2<Boolean> refreshSignal = c.i.b_2.m();

    //刷新sid
    private c.i.b_2<String> sidSubject = c.i.b_2.m();

    //自动登录
    public c.i.b_2<String> sessionMsgSubject = c.i.b_2.m();

    public c.i.b_2<Boolean> loggedOutSubject = c.i.b_2.m();

    private void initSubscriptions() {
        h_2 sessionSubscriptions = c.a_2.a(c.a_2.a(ZRApiInit.getInstance().getSessionIntervalTime(), TimeUnit.MINUTES).c(1L), refreshSignal, resumeSignal)
                .b(SessionRequestFunc.create(this))
                .k();
        loggedOutSubject.c(UnsubscribeOnSignalAction.create(sessionSubscriptions));

        //开始刷新sid
        h_2 sidSubscriptions = sidSubject.a(
                SaveSidAction.create(),
                LogSidFailureAction.create()
        );
        loggedOutSubject.c(UnsubscribeOnTimerAction.create(sidSubscriptions));

        h_2 autoLoginSubscriptions = sessionMsgSubject
                .c(ZRApiInit.getInstance().getSessionIntervalTime(), TimeUnit.MINUTES)
                .a(c.a.b.a_2.a())
                .a(
                        ReloginOnSidFailureAction.create(this),
                        LogAutoLoginErrorAction.create()
                );
        loggedOutSubject.c(UnsubscribeOnRefreshAction.create(autoLoginSubscriptions));
    }

    //刷新用户session数值
    private c.a_2 requestSession(Serializable signal) {
        Logger.error("调用session接口");
        return ApiService.getInstance().refreshUserSession()
                .b(SessionResultAction.create(this))
                .a(LogErrorAction.create())
                .d(ResumeOnErrorFunc.create());
    }

    //自动登录和刷新sid响应
    private void handleSession(RefreshUserSession refreshUserSession) {
        switch (refreshUserSession.code) {
            //自动登录
            case "1002":
                Logger.error("SESSION_TIMEOUT");
                sessionMsgSubject.a(refreshUserSession.msg);
                break;
            //刷新sid
            case "1000":
                Logger.error("SUCCESS");
                sidSubject.a(refreshUserSession.sid);
                break;
            case "1001":
            default:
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
    static c.a_2 logResumeOnError(Throwable throwable) {
        Logger.error("onErrorResumeNext");
        Logger.error(throwable.getLocalizedMessage());
        return c.a_2.c();
    }

    static void unsubscribeOnSignal(h_2 subscription, Boolean signal) {
        Logger.error("sid停止订阅1");
        subscription.unsubscribe();
    }

    static void saveSid(String sid) {
        Logger.error("sid已更新" + "\n更新时间：" + AppUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        PreferenceUtil.putString(ZRApplication.context, "sid", sid);
    }

    static void logSidUpdateError(Throwable throwable) {
        Logger.error("sid更新失败->:" + throwable.getLocalizedMessage());
    }

    static void unsubscribeOnTimer(h_2 subscription, Boolean signal) {
        Logger.error("sid停止订阅2");
        subscription.unsubscribe();
    }

    // 用保存的手机号和密码自动登录
    final void reloginOnSidFailure(String msg) {
        Logger.error("sid更新失败->:" + msg + "\n更新失败时间：" + AppUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        String phone = PreferenceUtil.getString(ZRApplication.context, "phone");
        String password = PreferenceUtil.getString(ZRApplication.context, "password");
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
                    RxBus.getInstance().post(2, Boolean.valueOf(true));
                }
            }, phone, password);
        }
    }

    static void logAutoLoginError(Throwable throwable) {
        Logger.error("sid更新失败->:" + throwable.getLocalizedMessage());
    }

    static void unsubscribeOnRefresh(h_2 subscription, Boolean signal) {
        Logger.error("sid停止订阅3");
        subscription.unsubscribe();
    }

    private boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        loggedOutSubject.a((Boolean) true);
    }

    static c.a_2 callRequestSession(SessionManager sessionManager, Serializable signal) {
        return sessionManager.requestSession(signal);
    }

    static void callHandleSession(SessionManager sessionManager, RefreshUserSession refreshUserSession) {
        sessionManager.handleSession(refreshUserSession);
    }
}
