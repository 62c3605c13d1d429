/*
 * Models a bank and its rapid-pay limits, and one instance also serves as a list holder. parseJson
 * fills that holder's datas with one child BankInfo per JSON object. getBankArray and
 * getPaymentType then search those children. The limit getters pass raw server strings through
 * AppUtils for display, and getBankLogo resolves relative logo paths against the API image prefix.
 */
package com.talneren.colorfulfund.data.model.fund;

import android.content.Context;
import android.text.TextUtils;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.support.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankInfo implements Serializable {

    private String bankLogo;
    private String bankName;
    private String maxRapidPayAmountPerTxn;
    private String maxRapidPayAmountPerDay;
    private String maxRapidPayAmountPerMonth;
    private String maxRapidPayTxnCountPerDay;
    private String paymentType;
    /**
     * Only filled by parseJson on the holder instance; each child it creates keeps its own empty
     * list.
     */
    private List<BankInfo> datas = new ArrayList<BankInfo>();

    public String getBankLogo() {
        // A value starting with "http:" is returned as-is; any other value is treated as a
        // relative path and prefixed with the image URL prefix from ZRApiInit.
        return bankLogo.startsWith("http:")?
        		bankLogo:ZRApiInit.getInstance().getImageUrlPrefix() + bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public List<BankInfo> getDatas() {
        return datas;
    }
    
    /**
     * Names come out in datas order, so an index chosen from this array also indexes datas; the
     * array is empty until parseJson has run.
     */
    public String[] getBankArray() {
    	String[] array = new String[datas.size()];
    	for (int i = 0; i < datas.size(); i ++) {
    		array[i] = datas.get(i).getBankName();
    	} 
    	return array;
    }

    public void setDatas(List<BankInfo> datas) {
        this.datas = datas;
    }

    public void setMaxRapidPayAmountPerDay(String maxRapidPayAmountPerDay) {
        this.maxRapidPayAmountPerDay = maxRapidPayAmountPerDay;
    }

    public String getMaxRapidPayAmountPerMonth() {
        return maxRapidPayAmountPerMonth;
    }

    public void setMaxRapidPayAmountPerMonth(String maxRapidPayAmountPerMonth) {
        this.maxRapidPayAmountPerMonth = maxRapidPayAmountPerMonth;
    }

    /**
     * Returns display text from AppUtils, not the raw amount; the unformatted daily value is only
     * reachable through toString.
     */
    public String getMaxRapidPayAmountPerDay() {
    	return AppUtils.formatDailyLimit(maxRapidPayAmountPerDay);
    }
    
    public String getMaxRapidPayAmountPerTxn() {
        return AppUtils.formatSingleLimit(maxRapidPayAmountPerTxn);
    }
    
    /**
     * Raw per-transaction limit, for callers that need the number rather than the formatted text
     * from getMaxRapidPayAmountPerTxn.
     */
    public String getMaxRapidPayAmountPerTxnOrigin() {
        return maxRapidPayAmountPerTxn;
    }
    
    /**
     * Joins the formatted single and daily limits with one space.
     */
    public String getBankCardInfo() {
    	return getMaxRapidPayAmountPerTxn() + " " + getMaxRapidPayAmountPerDay();
    }

    public void setMaxRapidPayAmountPerTxn(String maxRapidPayAmountPerTxn) {
        this.maxRapidPayAmountPerTxn = maxRapidPayAmountPerTxn;
    }

    public String getMaxRapidPayTxnCountPerDay() {
        return maxRapidPayTxnCountPerDay;
    }

    public void setMaxRapidPayTxnCountPerDay(String maxRapidPayTxnCountPerDay) {
        this.maxRapidPayTxnCountPerDay = maxRapidPayTxnCountPerDay;
    }

    public String getBankName() {
        return bankName;
    }
    
    /**
     * Uses the last four characters of account, so account must be at least four long or substring
     * throws; e.g. "6222021234" gives bankName + "（尾号1234）".
     */
    public String getFormatBankName(String account) {
    	int length = account.length();
    	return bankName + String.format("（尾号%s）", account.substring(length - 4, length));
    }
    
    /**
     * Same tail extraction as getFormatBankName but with no surrounding text, e.g. bankName +
     * "1234".
     */
    public String getFormatBankNameNew(String account) {
    	int length = account.length();
    	return bankName + String.format("%s", account.substring(length - 4, length));
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Searches this instance's datas, so call it on the holder filled by parseJson; returns the
     * first exact name match, or "" for a null, empty or unknown name.
     */
    public String getPaymentType(String bankName) {
        if (!TextUtils.isEmpty(bankName)) {
            for (BankInfo b : datas) {
                if (bankName.equals(b.bankName)) {
                    return b.paymentType;
                }
            }
        }
        return "";
    }

    /**
     * Lists are checked red, then blue, then green, and a later match overwrites an earlier one,
     * so a bank in both red and blue gets blue; green is also the default when nothing matches. A
     * match means the resource entry contains this bankName as a substring.
     */
    public int getBankBackground(Context context) {
        int bg = R.mipmap.bg_green;

        String[] bankWithRedBg = context.getResources().getStringArray(R.array.bank_with_red_bg);
        String[] bankWithBlueBg = context.getResources().getStringArray(R.array.bank_with_blue_bg);
        String[] bankWithGreenBg = context.getResources().getStringArray(R.array.bank_with_green_bg);

        for (String bank :
                bankWithRedBg) {
            if (bank.contains(this.bankName)) {
                bg = R.mipmap.bg_red;
                break;
            }
        }
        for (String bank :
                bankWithBlueBg) {
            if (bank.contains(this.bankName)) {
                bg = R.mipmap.bg_blue;
                break;
            }
        }
        for (String bank :
                bankWithGreenBg) {
            if (bank.contains(this.bankName)) {
                bg = R.mipmap.bg_green;
                break;
            }
        }
        return bg;
    }

    /**
     * Appends to the existing datas rather than replacing it, so parsing twice duplicates entries;
     * synchronized so concurrent calls on one holder do not interleave their appends. Absent keys
     * become "" through optString, and a null array leaves the list unchanged.
     */
    public synchronized BankInfo parseJson(JSONArray array) throws JSONException {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                BankInfo b = new BankInfo();
                b.bankName = obj.optString("bankName");
                b.bankLogo = obj.optString("bankLogo");
                b.paymentType = obj.optString("paymentType");
                b.maxRapidPayAmountPerTxn = obj.optString("maxRapidPayAmountPerTxn");
                b.maxRapidPayAmountPerDay = obj.optString("maxRapidPayAmountPerDay");
                b.maxRapidPayAmountPerMonth = obj.optString("maxRapidPayAmountPerMonth");
                b.maxRapidPayTxnCountPerDay = obj.optString("maxRapidPayTxnCountPerDay");
                datas.add(b);
            }
        }
        // Returns the holder itself so a call can be chained straight into getDatas or
        // getPaymentType.
        return this;
    }

    @Override
    public String toString() {
        return "BankInfo{" + "bankLogo='" + bankLogo + '\'' + ", bankName='" + bankName + '\'' + ", maxRapidPayAmountPerTxn='" + maxRapidPayAmountPerTxn + '\'' + ", maxRapidPayAmountPerDay='" + maxRapidPayAmountPerDay + '\'' + ", maxRapidPayAmountPerMonth='" + maxRapidPayAmountPerMonth + '\'' + ", maxRapidPayTxnCountPerDay='" + maxRapidPayTxnCountPerDay + '\'' + ", datas=" + datas + '}';
    }
}
