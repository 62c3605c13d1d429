/*
 * First-level adjustment-history row: time, operation, percentage and fund name, plus second-level
 * PoAdjustHistoryChild rows that start as an empty list.
 */
package com.talneren.colorfulfund.data.model.fortunemanager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *调仓秘史一级列表数据
 */
public class PoAdjustHistoryParent implements Serializable{

    // 调仓时间
    public long adjustTime;
    public String operation;
    public String poPercentage;
    public String fundName;
    public List<PoAdjustHistoryChild> children = new ArrayList<>();
}
