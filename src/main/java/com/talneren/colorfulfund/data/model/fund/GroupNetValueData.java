/*
 * Pairs a list of GroupNetValueModel entries, which starts empty, with an integer pageIndex.
 */
package com.talneren.colorfulfund.data.model.fund;

import java.util.ArrayList;
import java.util.List;

public class GroupNetValueData
{
    public List<GroupNetValueModel>  netValues      = new ArrayList<GroupNetValueModel>();
    public int                       pageIndex;

}
