/*
 * Plain Serializable bean for a portfolio product that carries the code, name, return, risk and
 * buy-limit fields also found in PoBase. It adds display fields such as content, tip and a hasNew
 * flag. Every field except hasNew is a string stored as given, so the strings start as null and
 * hasNew starts as false.
 */
package com.talneren.colorfulfund.data.model.main;

import java.io.Serializable;

public class FundGroup implements Serializable {

    private String poCode;//理财产品code
    private String poName;
    private String expectedYearlyRoe;// 组合预期年化收益率
    private String riskLevel;// 风险等级
    private String minBuyAmount;// 最低起购额
    private String maxBuyAmount;// 最高起购额
    private String content;
    private String poIconUrl;
    /**
     * Kept as a string; this class neither parses nor formats it.
     */
    private String poLast2YearRate;// 最近两年涨幅
    private String purchaseInfo;
    private String tip;
    private boolean hasNew;
    private String forward;

    public String getPoCode() {
        return poCode;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public String getPoName() {
        return poName;
    }

    public void setPoName(String poName) {
        this.poName = poName;
    }

    public String getExpectedYearlyRoe() {
        return expectedYearlyRoe;
    }

    public void setExpectedYearlyRoe(String expectedYearlyRoe) {
        this.expectedYearlyRoe = expectedYearlyRoe;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getMinBuyAmount() {
        return minBuyAmount;
    }

    public void setMinBuyAmount(String minBuyAmount) {
        this.minBuyAmount = minBuyAmount;
    }

    /**
     * Both buy limits stay strings, so parse them before comparing: as text, "900" sorts after
     * "10000" even though it is the smaller number.
     */
    public String getMaxBuyAmount() {
        return maxBuyAmount;
    }

    public void setMaxBuyAmount(String maxBuyAmount) {
        this.maxBuyAmount = maxBuyAmount;
    }

    /**
     * Returns the stored value unchanged; unlike PoBase.getPoIconUrl, this getter adds no image
     * URL prefix.
     */
    public String getPoIconUrl() {
        return poIconUrl;
    }

    public void setPoIconUrl(String poIconUrl) {
        this.poIconUrl = poIconUrl;
    }

    public String getPoLast2YearRate() {
        return poLast2YearRate;
    }

    public void setPoLast2YearRate(String poLast2YearRate) {
        this.poLast2YearRate = poLast2YearRate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(String purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }
}
