/*
 * Holds a list of BannerModel items behind a getter and setter; the list stays null until it is
 * set.
 */
package com.talneren.colorfulfund.data.model.circle;

import java.util.List;

public class BannerListModel {

    private List<BannerModel> bannerModels;

    public List<BannerModel> getBannerModels() {
        return bannerModels;
    }

    public void setBannerModels(List<BannerModel> bannerModels) {
        this.bannerModels = bannerModels;
    }
}
