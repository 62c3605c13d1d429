package com.talneren.colorfulfund.data.model.fund;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One bank (code = card number prefix, name), or, through datas, the list of banks.
 */
public class BankCode {

    private String code;
    private String name;
    private List<BankCode> datas = new ArrayList<>();

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BankCode> getDatas() {
        return datas;
    }

    /** Name of the bank whose code starts the card number, or "" when none does. */
    public String compareBank(String cardNo) {
        if (!TextUtils.isEmpty(cardNo)) {
            for (BankCode bank : datas) {
                if (!TextUtils.isEmpty(bank.code) && cardNo.startsWith(bank.code)) {
                    return bank.name;
                }
            }
        }
        return "";
    }
}
