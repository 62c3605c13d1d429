/*
 * Holds home header data: a list of tabs, each with a title, id and tip, and a list of icons.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;

import java.util.List;

public class GetAppHomeHeaderInfo4C extends BaseResponse {

    public AppHomeHeaderInfo appHomeHeaderInfo;

    public static class AppHomeHeaderInfo {
        public List<TabList> tabList;
        public List<IconList> iconList;
    }

    public static class TabList {
        public String title, tabid, tip;
    }

    /**
     * IconList declares no fields, so icon entries carry no readable data in this code.
     */
    public static class IconList {
    }
}
