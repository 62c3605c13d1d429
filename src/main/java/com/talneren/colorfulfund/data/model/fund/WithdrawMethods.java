/*
 * Describes one withdraw method by a numeric id, with its per-transaction and per-day limits kept
 * as strings.
 */
package com.talneren.colorfulfund.data.model.fund;

import java.io.Serializable;

public class WithdrawMethods implements Serializable
{
    public long   method;                //提现方法
    public String maxWithdrawAmountPerTxn;   //单笔最大限额
    public String maxWithdrawAmountPerDay;   //单日最大限额
}
