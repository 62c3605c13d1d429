/*
 * Wraps a list of BannerModel entries that starts empty, so it can be iterated without a null
 * check.
 */
package com.talneren.colorfulfund.data.model.main;

import com.talneren.colorfulfund.data.model.circle.BannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标集合
 */
public class IconListInfo {
    public List<BannerModel> iconList = new ArrayList<BannerModel>();
}
