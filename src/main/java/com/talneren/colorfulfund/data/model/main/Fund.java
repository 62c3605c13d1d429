/*
 * Plain Serializable bean for a single fund, with private string fields and a getter and setter
 * for each. No field is initialised, so every getter returns null until its setter is called.
 */
package com.talneren.colorfulfund.data.model.main;

import java.io.Serializable;

public class Fund implements Serializable {
    private String fundCode;// 基金编码
    private String fundName;// 基金名称
    private String expectedlast7DayRate;// 基金七日年回报率
    private String content;
    private String purchaseInfo;
    /**
     * forward is stored and returned as given; nothing in this class interprets it.
     */
    private String forward;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getExpectedlast7DayRate() {
        return expectedlast7DayRate;
    }

    public void setExpectedlast7DayRate(String expectedlast7DayRate) {
        this.expectedlast7DayRate = expectedlast7DayRate;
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

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }
}
