/*
 * Holds a new-user benefit offer as strings and a boolean: activity and join status codes,
 * amounts, yearly rate and card-binding state. It also builds a two-line display label from the
 * initial amount.
 */
package com.talneren.colorfulfund.data.model.activity;

import com.talneren.colorfulfund.support.AppUtils;

import java.io.Serializable;

public class UserExperienceBenfitModel implements Serializable {

    /**
     * String codes for the card-binding state; the bindStatus field itself is a boolean.
     */
    public static final String NOT_BINDCARDED = "0";

    public static final String BINDCARD = "1";

    /**
     * Code values for the activityStatus field.
     */
    public static final String ACTIVITY_NOT_ONLINE = "0";
    public static final String ACTIVITY_ONLINED = "1";
    public static final String ACTIVITY_OFFLINE = "2";

    /**
     * Each stage maps to the string code held in userJoinStatus, so compare that field against
     * getValue() rather than the enum constant.
     */
    public enum UserJoinStatus {
        NON_JOIN("0"),
        JOINING("1"),
        JOIN_END("2");


        private final String mCode;

        public String getValue() {
            return mCode;
        }

        UserJoinStatus(String code) {
            mCode = code;
        }

    }

    // 活动状态 0:未上线 1:已上线 2:已下线
    private String activityStatus;

    // 活动参加标志, 见 UserJoinStatus
    private String userJoinStatus;

    // 初始金额
    private String initialAmount;

    // 金额
    private String assetAmount;

    // 年利率
    private String yearlyrate;

    // 绑卡标志
    private boolean bindStatus;

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getUserJoinStatus() {
        return userJoinStatus;
    }

    public void setUserJoinStatus(String userJoinStatus) {
        this.userJoinStatus = userJoinStatus;
    }

    public String getInitialAmount() {
        return initialAmount;
    }

    /**
     * The fixed heading, a newline, the amount formatted by AppUtils.toPlainString2 and then the
     * currency unit.
     */
    public String getInitialFormatAmount() {
        return "新手福利\n" + AppUtils.toPlainString2(initialAmount) + "元";
    }

    public void setInitialAmount(String initialAmount) {
        this.initialAmount = initialAmount;
    }

    public String getAssetAmount() {
        return assetAmount;
    }

    public void setAssetAmount(String assetAmount) {
        this.assetAmount = assetAmount;
    }

    public String getYearlyrate() {
        return yearlyrate;
    }

    public void setYearlyrate(String yearlyrate) {
        this.yearlyrate = yearlyrate;
    }

    public boolean isBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(boolean bindStatus) {
        this.bindStatus = bindStatus;
    }
}
