/*
 * Combines a card's payment and bank details with its redeemable asset limits and share figures.
 * It can also hold a nested list of further cards, which starts empty and is exposed through a
 * getter.
 */
package com.talneren.colorfulfund.data.model.fund;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 赎回用户银行卡
 */
public class UserBankCard implements Serializable
{
    public PaymentBankInfo paymentBankInfo = new PaymentBankInfo();
    public BankInfo        bankInfo        = new BankInfo();
    public PoRedeemAsset   asset           = new PoRedeemAsset();

    public String totalAvailShare;      //总可用份额
    public String withdrawAvailShare;   //可提现金额

    public List<UserBankCard> getUserBankCardList()
    {
        return userBankCardList;
    }

    private List<UserBankCard> userBankCardList = new ArrayList<UserBankCard>();

    /**
     * An empty list gives false. A single entry gives true only when its paymentBankInfo passes
     * isBankCardValid, and two or more entries give true without any check.
     */
    public boolean hasBankCardList()
    {
        switch (userBankCardList.size())
        {
            case 0:
                return false;
            case 1:
                for (UserBankCard userCard : userBankCardList)
                {
                    if (!userCard.paymentBankInfo.isBankCardValid())
                    {
                        return false;
                    }
                }
                break;
        }

        return true;
    }
}
