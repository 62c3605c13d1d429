/*
 * Flat data holder for one fund-manager item, with groups of string fields named after
 * adjustments, the current month, the trend, expert opinion, education and wish. The same class
 * also serves as the list of items in datas, filled through addData. isNeedAdjustFund combines
 * category and status to find items that are still pending.
 */
package com.talneren.colorfulfund.data.model.fund;

import java.util.ArrayList;
import java.util.List;

/**
 * One news item of the fund manager, or, through datas, the list of items. category: 0 调仓提醒,
 * 1 投资简报, 2 专家意见, 3 education plan, 5 wish plan.
 */
public class FundManager {

    private long date;
    /**
     * A numeric code listed in the class comment; only 0 is tested in this class.
     */
    private int category;
    private String categoryName;
    /**
     * Compared as text, so "0" and 0 do not match.
     */
    private String status;
    /**
     * Starts as "", so getUrl on a fresh instance returns an empty string rather than null.
     */
    private String url = "";
    private String poCode;
    private String sceneType;
    private String adjustTitle;
    private String adjustTip;
    private String currentMonthProftName;
    private String currentMonthProft;
    private String currentMonthInvestmentName;
    private String currentMonthInvestment;
    private String currentTrendName;
    private String currentTrend;
    private String expertOpinionTitle;
    private String eduTitle;
    private String eduDateName;
    private String eduDate;
    private String wishTitle;
    private String wishDateName;
    private String wishDate;
    /**
     * Starts empty; addData appends in call order and does not reject duplicates.
     */
    private List<FundManager> datas = new ArrayList<>();
    /**
     * Public and null until it is assigned.
     */
    public Adjust adjust;

    /** A 调仓提醒 whose adjustment has not been followed yet (status "0"; "1" once followed). */
    public boolean isNeedAdjustFund() {
        // Example: category 0 with status "0" gives true; category 0 with "1", category 2 with
        // "0", or a null status give false.
        return category == 0 && "0".equals(status);
    }

    /**
     * Appends without a null check, so null entries can be added.
     */
    public void addData(FundManager data) { datas.add(data); }

    /**
     * Returns the live list rather than a copy.
     */
    public List<FundManager> getDatas() { return datas; }

    public long getDate() { return date; }

    public void setDate(long date) { this.date = date; }

    public int getCategory() { return category; }

    public void setCategory(int category) { this.category = category; }

    public String getCategoryName() { return categoryName; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getPoCode() { return poCode; }

    public void setPoCode(String poCode) { this.poCode = poCode; }

    public String getSceneType() { return sceneType; }

    public void setSceneType(String sceneType) { this.sceneType = sceneType; }

    public String getAdjustTitle() { return adjustTitle; }

    public void setAdjustTitle(String adjustTitle) { this.adjustTitle = adjustTitle; }

    public String getAdjustTip() { return adjustTip; }

    public void setAdjustTip(String adjustTip) { this.adjustTip = adjustTip; }

    public String getCurrentMonthProftName() { return currentMonthProftName; }

    public void setCurrentMonthProftName(String name) { currentMonthProftName = name; }

    public String getCurrentMonthProft() { return currentMonthProft; }

    public void setCurrentMonthProft(String value) { currentMonthProft = value; }

    public String getCurrentMonthInvestmentName() { return currentMonthInvestmentName; }

    public void setCurrentMonthInvestmentName(String name) { currentMonthInvestmentName = name; }

    public String getCurrentMonthInvestment() { return currentMonthInvestment; }

    public void setCurrentMonthInvestment(String value) { currentMonthInvestment = value; }

    public String getCurrentTrendName() { return currentTrendName; }

    public void setCurrentTrendName(String name) { currentTrendName = name; }

    public String getCurrentTrend() { return currentTrend; }

    public void setCurrentTrend(String value) { currentTrend = value; }

    public String getExpertOpinionTitle() { return expertOpinionTitle; }

    public void setExpertOpinionTitle(String title) { expertOpinionTitle = title; }

    public String getEduTitle() { return eduTitle; }

    public void setEduTitle(String eduTitle) { this.eduTitle = eduTitle; }

    public String getEduDateName() { return eduDateName; }

    public void setEduDateName(String eduDateName) { this.eduDateName = eduDateName; }

    public String getEduDate() { return eduDate; }

    public void setEduDate(String eduDate) { this.eduDate = eduDate; }

    public String getWishTitle() { return wishTitle; }

    public void setWishTitle(String wishTitle) { this.wishTitle = wishTitle; }

    public String getWishDateName() { return wishDateName; }

    public void setWishDateName(String wishDateName) { this.wishDateName = wishDateName; }

    public String getWishDate() { return wishDate; }

    public void setWishDate(String wishDate) { this.wishDate = wishDate; }

    /** A fund's weight before and after an adjustment; adjustArray holds the funds. */
    public class Adjust {
        public String adjustName;
        /**
         * from and to hold the two weights as text, not as numbers.
         */
        public String from;
        public String to;
        /**
         * Starts empty, so a fresh Adjust has no nested entries.
         */
        public List<Adjust> adjustArray = new ArrayList<>();
    }
}
