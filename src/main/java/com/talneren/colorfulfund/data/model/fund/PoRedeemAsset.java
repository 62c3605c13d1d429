/*
 * Holds redemption amounts as strings: the full redemption total and the bounds for a partial
 * redemption.
 */
package com.talneren.colorfulfund.data.model.fund;

import java.io.Serializable;

public class PoRedeemAsset implements Serializable
{
    public String totalAmount; //全部赎回金额
    public String minRedeemAmount; //部分赎回最小限额
    public String maxRedeemAmount; //部分赎回最大限额
}
