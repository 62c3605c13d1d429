/*
 * Page of adjustment history: a page index plus first-level PoAdjustHistoryParent rows, each
 * carrying its own children.
 */
package com.talneren.colorfulfund.data.model.fortunemanager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoAdjustHistoryData implements Serializable {
    public int pageIndex;
    public List<PoAdjustHistoryParent> parents = new ArrayList<>();
    // data.parents{}  "调仓历史" 一级列表
    // data.parents[].children{}  二级列表
}
