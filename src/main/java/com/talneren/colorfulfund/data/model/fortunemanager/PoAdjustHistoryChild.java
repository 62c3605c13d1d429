package com.talneren.colorfulfund.data.model.fortunemanager;

/**
 * 调仓秘史二级列表数据
 */
public class PoAdjustHistoryChild {
    /**
     * 操作类型，建仓、清仓或调仓
     */
    public String operation;
    /**
     * 该操作执行后，基金占组合的百分比
     */
    public String poPercentage;
    /**
     * 基金名称
     */
    public String fundName;
}
