/*
 * Groups the redemption choices into bank cards, duoCaiRedeem entries and withdraw methods; each
 * list starts empty rather than null.
 */
package com.talneren.colorfulfund.data.model.fund;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPoRedeemInfo implements Serializable
{
    public List<UserBankCard> bankCardRedeem = new ArrayList<UserBankCard>();
    public List<DuoCaiCard> duoCaiRedeem   = new ArrayList<DuoCaiCard>();
    public List<WithdrawMethods> withdrawMethodsList = new ArrayList<WithdrawMethods>();
}
