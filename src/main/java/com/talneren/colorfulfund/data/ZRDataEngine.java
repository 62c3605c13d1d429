/*
 * Keeps the signed-in user's state in one lazily created instance: the personal info, the
 * experience-benefit and activities models, and two kvo_extension signals that screens subscribe
 * to. setPersonalInfo both stores the user and drives the login signal, so login and logout go
 * through it. doGetRiskLevel fetches the risk level asynchronously and writes it into the current
 * personal info and into preferences. init must run before that request answers, because the
 * stored Application is the context handed to PreferenceUtil.
 */
package com.talneren.colorfulfund.data;

import android.app.Application;

import com.talneren.colorfulfund.data.model.activity.ActivitiesModel;
import com.talneren.colorfulfund.data.model.activity.UserExperienceBenfitModel;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.GetRiskLevelInfo4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.PreferenceUtil;

/**
 * 登录用户的数据中心：个人信息、体验金与活动信息，以及界面订阅的信号。
 */
public class ZRDataEngine {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ZRDataEngine instance;
    /**
     * Set only by init; stays null until init has run.
     */
    private Application application;
    private PersonalInfo personalInfo;
    private UserExperienceBenfitModel userExperienceBenfitModel;
    private ActivitiesModel activitiesModel;

    // 登录状态变化：true 已登录，false 已退出
    public kvo_extension<Boolean> subject_login_broadcast = new kvo_extension<>(false);
    // 用户参加体验金活动的状态变化
    public kvo_extension<Boolean> subject_user_join_status_change = new kvo_extension<>(false);

    /**
     * Synchronized, so two threads calling this for the first time still get one shared instance.
     */
    public static synchronized ZRDataEngine getInstance() {
        if (instance == null) {
            instance = new ZRDataEngine();
        }
        return instance;
    }

    /**
     * Creates the engine if needed, then stores the application for later preference writes.
     */
    public static void init(Application application) {
        getInstance().application = application;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    /** null 表示退出登录 */
    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        // The signal follows the argument: any non-null info sets it to true, and null sets it to
        // false.
        subject_login_broadcast.set(personalInfo != null);
    }

    public UserExperienceBenfitModel getUserExperienceBenfitModel() {
        return userExperienceBenfitModel;
    }

    public void setUserExperienceBenfitModel(UserExperienceBenfitModel userExperienceBenfitModel) {
        this.userExperienceBenfitModel = userExperienceBenfitModel;
    }

    public ActivitiesModel getActivitiesModel() {
        return activitiesModel;
    }

    /**
     * Package-private, so only classes in this package, such as ZRUserInfo, can replace the
     * activities model.
     */
    void setActivitiesModel(ActivitiesModel activitiesModel) {
        this.activitiesModel = activitiesModel;
    }

    /**
     * 获取用户的风险等级，存入个人信息和 riskLevel 配置
     */
    public void doGetRiskLevel() {
        ApiService.getInstance().getRiskLevelInfo().enqueue(new ApiCallback<GetRiskLevelInfo4C>(GetRiskLevelInfo4C.class) {
            @Override
            public void onSuccess(GetRiskLevelInfo4C result) {
                // The answer is dropped when no user is stored (for example after a logout while
                // the request was pending) or when it carries no risk info.
                if (personalInfo == null || result.riskLevelInfo == null) {
                    return;
                }
                // Grade, type and description are copied onto the same PersonalInfo object that
                // the getter hands out.
                personalInfo.riskLevel = result.riskLevelInfo.riskLevelGrade;
                personalInfo.riskEvaluationType = result.riskLevelInfo.riskLevelType;
                personalInfo.riskLevelDescription = result.riskLevelInfo.riskLevelDesc;
                // Only the grade is persisted, under the key "riskLevel"; type and description
                // live in memory only.
                PreferenceUtil.putString(application, "riskLevel", personalInfo.riskLevel);
            }

            @Override
            public void onError(String code, String msg) {
                // A failure is only logged, and the personal info keeps its previous risk values.
                Logger.error("获取风险等级失败->code:" + code + " msg:" + msg);
            }
        });
    }
}
