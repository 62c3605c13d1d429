/*
 * Holds one GetDuocaiBaoMainPage4C1_6 response and answers one question from it: whether the
 * user's total available share is empty. The setter must be given a response before
 * isHaveTotalAvail is called.
 */
package com.talneren.colorfulfund.data.model.trade;

import com.talneren.colorfulfund.data.response.trade.GetDuocaiBaoMainPage4C1_6;
import com.talneren.colorfulfund.support.Validator;

public class DuoCaiBaoModel {

    private GetDuocaiBaoMainPage4C1_6 getDuocaiBaoMainPage4C1_6;

    public GetDuocaiBaoMainPage4C1_6 getGetDuocaiBaoMainPage4C1_6() {
        return getDuocaiBaoMainPage4C1_6;
    }

    public void setGetDuocaiBaoMainPage4C1_6(GetDuocaiBaoMainPage4C1_6 getDuocaiBaoMainPage4C1_6) {
        this.getDuocaiBaoMainPage4C1_6 = getDuocaiBaoMainPage4C1_6;
    }

    /** True when the user holds a non-zero 多彩宝 share. */
    public boolean isHaveTotalAvail() {
        // Walks four nested fields without null checks, so an unset response or any absent level
        // throws NullPointerException. Only the final totalAvailShare string is passed to
        // Validator.isEmptyAmount.
        return !Validator.isEmptyAmount(getDuocaiBaoMainPage4C1_6.userDuocaiBaoMainPageInfo
                .userDuocaiBaoAssetInfo.accumulatedDuocaiBaoShareInfo.totalAvailShare);
    }
}
