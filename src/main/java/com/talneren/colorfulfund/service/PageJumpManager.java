/*
 * Routes page keys to screen jumps through three RxJava subjects. A key pushed into md5Signal is
 * compared with the main-page and fortune-manager keys from ZRApiInit, and a match emits true on
 * mainPageSignal or fortuneMgrSignal. Each of those goes through a TRUE-only filter and then
 * starts an activity, choosing the target by whether ZRActivityMain is running. Both jumps use the
 * static appContext, so setContext must be called before any key is sent.
 */
package com.talneren.colorfulfund.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.ZRActivityWelcome;
import com.talneren.colorfulfund.activity.fund.ZRActivityFortuneMgr;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.support.Logger;

/**
 * 事件动作
 */

public class PageJumpManager {

    private static PageJumpManager instance = null;
    /**
     * Static, so it is shared by every instance; startActivity in both jump methods needs it to be
     * non-null.
     */
    private static Context appContext;

    /**
     * Field initializers run before this body, so the three subjects already exist when
     * initSignals subscribes to them.
     */
    public PageJumpManager() {
        initSignals();
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    public static final synchronized PageJumpManager getInstance() {
        if (instance == null) {
            instance = new PageJumpManager();
        }
        return instance;
    }

    /**
     * Values pushed here have an effect only because initSignals keeps one subscription on each
     * subject.
     */
    public rx.subjects.PublishSubject<String> md5Signal = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<Boolean> mainPageSignal = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<Boolean> fortuneMgrSignal = rx.subjects.PublishSubject.create();

    private void initSignals() {
        md5Signal
                .doOnNext(MainPageMd5Action.create(this))
                .subscribe();


        mainPageSignal
                .filter(MainPageTrueFunc.create())
                .doOnNext(JumpToMainPageAction.create())
                .subscribe();

        fortuneMgrSignal
                .filter(FortuneMgrTrueFunc.create())
                .doOnNext(JumpToFortuneMgrAction.create())
                .subscribe();
    }

    private void dispatchMd5(String md5Key) {
        // The main-page key is tested first, so if both keys were equal only the main-page jump
        // would fire; a key matching neither is dropped, and md5Key must be non-null.
        if (md5Key.equals(ZRApiInit.getInstance().getMainPageMd5Key())) {
            mainPageSignal.onNext(true);
        } else if (md5Key.equals(ZRApiInit.getInstance().getFornueMgrPageMd5Key())) {
            fortuneMgrSignal.onNext(true);
        }
    }


    /**
     * 跳转到首页
     */
    static Boolean isTrueMainPage(Boolean signal) {
        // This is a reference comparison: autoboxed true, as sent by onNext(true), is Boolean.TRUE
        // and passes, while false or null is dropped.
        return signal == Boolean.TRUE;
    }

    static void jumpToMainPage(Boolean signal) {
        if (ZRActivityMain.isRunning) {
            Logger.error("subject_jump2MainPage，app在后台运行，关闭除首页外到所有界面，并建立一个新栈");
            Intent mIntent = new Intent();
            mIntent.setClass(appContext, ZRActivityMain.class);
            // NEW_TASK lets a non-Activity context start the activity; CLEAR_TOP together with
            // SINGLE_TOP removes the screens above the existing main screen and reuses that
            // screen.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            appContext.startActivity(mIntent);
        } else {
            Logger.error("subject_jump2MainPage，app不在后台运行，打开app");
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            mIntent.setClass(appContext, ZRActivityWelcome.class);
            appContext.startActivity(mIntent);
        }
    }

    /**
     * 跳转到投资管家
     */
    static Boolean isTrueFortuneMgr(Boolean signal) {
        return signal == Boolean.TRUE;
    }

    static void jumpToFortuneMgr(Boolean aBoolean) {
        if (ZRActivityMain.isRunning) {
            Logger.error("subject_jump2FortuneMgrPage，app在后台运行，直接打开投资管家");
            Intent mIntent = new Intent();
            mIntent.setClass(appContext, ZRActivityFortuneMgr.class);
            // There is no CLEAR_TOP here, so screens that are already open stay below the fortune
            // manager.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            appContext.startActivity(mIntent);
        } else {
            Logger.error("subject_jump2FortuneMgrPage，app不在后台运行，打开APP");
            Intent mIntent = new Intent();
            Bundle bundle = new Bundle();
            // This extra is the only difference from the main-page cold start; it marks the
            // fortune manager as the requested page.
            bundle.putString("Jump2WhichPage", "Jump2FortuneMgrPage");
            mIntent.putExtras(bundle);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
            mIntent.setClass(appContext, ZRActivityWelcome.class);
            appContext.startActivity(mIntent);
        }
    }

    /**
     * Static bridge that lets MainPageMd5Action, a separate class, reach the private dispatchMd5
     * of a given instance.
     */
    static void callDispatchMd5(PageJumpManager pageJumpManager, String md5Key) {
        pageJumpManager.dispatchMd5(md5Key);
    }
}
