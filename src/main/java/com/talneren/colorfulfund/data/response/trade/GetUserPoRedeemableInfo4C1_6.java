/*
 * Lists redeemable amounts by card and by Duocai Bao. Each entry is a bank payment with total,
 * minimum and maximum redeem amounts.
 */
package com.talneren.colorfulfund.data.response.trade;

import com.talneren.colorfulfund.data.response.BaseResponse;
import com.talneren.colorfulfund.data.response.Common;

import java.util.List;

public class GetUserPoRedeemableInfo4C1_6 extends BaseResponse {

    public UserPoRedeemableInfo userPoRedeemableInfo;

    public static class UserPoRedeemableInfo {
        public List<UserRedeemableBankCardInfo> userRedeemableBankCardInfo;
        public List<UserRedeemableDuocaiBaoInfo> userRedeemableDuocaiBaoInfo;
    }

    public static class UserRedeemableBankCardInfo extends Common.BankPayment {
        public Common.PoRedeemableAsset poRedeemableAsset;
    }

    /**
     * Inherits the card, payment and redeemable asset unchanged, so both lists share one shape but
     * stay distinct types.
     */
    public static class UserRedeemableDuocaiBaoInfo extends UserRedeemableBankCardInfo {
    }
}
