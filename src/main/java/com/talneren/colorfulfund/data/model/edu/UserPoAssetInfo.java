package com.talneren.colorfulfund.data.model.edu;

import com.talneren.colorfulfund.data.response.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's assets in one portfolio, which may belong to a scene (education or wish).
 */
public class UserPoAssetInfo {

    public String poName;
    public String riskLevel;
    public String expectedYearlyRoe;
    public String totalAmount;
    public String targetAmount;
    public String initialtAmount;
    public String profitbythismonth;
    public String targetDate;
    public long sceneId;
    public String sceneType;
    public List<PoFund> poFundList = new ArrayList<>();

    public boolean isEduScene() {
        return Common.SCENE_EDU.equals(sceneType);
    }

    public boolean isWishScene() {
        return Common.SCENE_WISH.equals(sceneType);
    }

    /** The purchase is confirmed once the portfolio holds funds. */
    public boolean isFundConfirm() {
        return !poFundList.isEmpty();
    }
}
