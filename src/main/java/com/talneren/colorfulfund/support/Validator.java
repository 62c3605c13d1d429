/*
 * Input checks for amounts, mobile numbers and card-number text. The mobile check reads its
 * pattern from ZRApiInit on each call.
 */
package com.talneren.colorfulfund.support;

import android.text.TextUtils;

import com.talneren.colorfulfund.data.ZRApiInit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

  /**
   * 判断金额是否为0
   * @param amount ；金额
   * @return ；true代表金额是0
   */
  public static boolean isEmptyAmount(String amount){
    // Only these literal forms count as zero, so "0.000" or "00" return false.
    return TextUtils.isEmpty(amount) ||
        "0".equals(amount) ||
        "0.".equals(amount) ||
        "0.0".equals(amount) ||
        "0.00".equals(amount);
  }

  /**
   * 金额是否为0
   * @param amount
   * @return
   */
  public static boolean isZero(double amount){
    // -0.0 also equals 0, so it returns true.
    if(amount==0 || amount==0.0d ||amount==0.00f){
      return true;
    }
    return false;

  }
  public static boolean isValidMobile(String mobile){
    String mobileRule= ZRApiInit.getInstance().getMobileRule();
    String MOBILE_RULE = "^[1][34578]\\d{9}$";
    // Uses the configured rule when it is non-empty, otherwise the built-in one: 11 digits,
    // starting with 1, with a second digit of 3, 4, 5, 7 or 8.
    mobileRule =TextUtils.isEmpty(mobileRule)?MOBILE_RULE:mobileRule;
    Pattern p = Pattern.compile(mobileRule);
    Matcher m = p.matcher(mobile);
    return m.matches();
  }

  /** 数据去除空格，\r,\n,\t*/
  public static String removeWhitespace(String cardNum){
    if(cardNum!=null){
      // Strips every whitespace character, e.g. "1111 2222\t33" becomes "1111222233". null gives
      // "".
      Pattern p=Pattern.compile("\\s*|\t|\r|\n");
      Matcher matcher=p.matcher(cardNum);
      cardNum=matcher.replaceAll("");
      return cardNum;
    }else{
      return "";
    }

  }
}
