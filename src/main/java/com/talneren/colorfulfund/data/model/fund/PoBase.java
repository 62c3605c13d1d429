/*
 * Describes a portfolio product with string fields kept as received, plus helpers that build the
 * icon URL and shorten the name.
 */
package com.talneren.colorfulfund.data.model.fund;

import com.talneren.colorfulfund.data.ZRApiInit;

import java.io.Serializable;

public class PoBase implements Serializable
{
    public String expectedYearlyRoe; // 预期年化
    public String poCode;
    public String poName; //理财名称
    public String minBuyAmount; //基金最小申购限额
    public String maxBuyAmount; // 基金最大申购限额
    public String  riskLevel; //风险等级
    public String poIconUrl;

    public String getPoIconUrl()
    {
        // Prefixes the stored icon path with the image URL prefix from ZRApiInit. A null poIconUrl
        // is appended as the text "null".
        return ZRApiInit.getInstance().getImageUrlPrefix() + poIconUrl;
    }

    /**
     * 去掉：基金
     */
    public String poNameSpecialFormat()
    {
        // Removes every occurrence of 基金, so "稳健基金组合" becomes "稳健组合". poName must be non-null.
        return poName.replace("基金","");
    }

    @Override
    public String toString()
    {
        return "PoBase{" +
                "expectedYearlyRoe='" + expectedYearlyRoe + '\'' +
                ", poCode='" + poCode + '\'' +
                ", poName='" + poName + '\'' +
                ", minBuyAmount='" + minBuyAmount + '\'' +
                ", maxBuyAmount='" + maxBuyAmount + '\'' +
                ", riskLevel='" + riskLevel + '\'' +
                ", poIconUrl='" + poIconUrl + '\'' +
                '}';
    }
}
