/*
 * Static helpers for the app's display and input handling. They cover date and relative-time text
 * built on Calendar and SimpleDateFormat, card and phone masking, BigDecimal money formatting with
 * 万/亿 unit splitting, string checks, MD5 hashing, version comparison and URL query parsing. The
 * class keeps no state: each method builds its own Calendar or formatter. The time-label methods
 * classify a moment by comparing it with getTodayRange or getYesterdayRange, taken from the
 * current clock. The relative-time method expects "yyyy-MM-dd HH:mm:ss" strings, and the chat-time
 * methods take a Date or epoch milliseconds.
 */
package com.talneren.colorfulfund.support;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: app 工具类
 */
public class AppUtils {

  /**
   * 获取当前时间的年份
   *
   * @return
   */
  public static int getCurrentYear() {
    return Calendar.getInstance().get(Calendar.YEAR);
  }

  /**
   * 获取当前的月份
   *
   * @return
   */
  public static int getCurrentMonth() {
    // Calendar.MONTH is zero-based, so January yields 0 and the +1 gives the calendar number 1–12.
    return Calendar.getInstance().get(Calendar.MONTH) + 1;
  }

  /**
   * 获取下一个月份
   *
   * @return
   */
  public static int getNextMonth() {
    // Adding one month rolls the year over, so in December this returns 1. The "MM" text is parsed
    // back to an int, which drops its leading zero.
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.MONTH, 1);
    SimpleDateFormat sdf = new SimpleDateFormat("MM");
    return Integer.valueOf(sdf.format(calendar.getTime()));
  }

  /**
   * 获取当前日，若是1号到9号，自动加0
   *
   * @return
   */
  public static String getCurrentDay() {
    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    // Pads to two digits, e.g. 7 becomes "07" and 15 stays "15".
    return day < 10 ? "0" + day : String.valueOf(day);
  }

  /**
   * 获取当前时间毫秒
   *
   * @return
   */
  public static long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  /**
   * 获取当前时间
   *
   * @return
   */
  public static String formatNow(String format) {
    return formatTime(System.currentTimeMillis(), format);
  }

  /**
   * 格式化时间
   *
   * @param time   毫秒
   * @param format 格式
   * @return
   */
  public static String formatTime(long time, String format) {
    // The pattern comes from the caller, and an invalid one makes SimpleDateFormat throw
    // IllegalArgumentException. Locale.CHINA fixes month and weekday names in text patterns.
    SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time);
    return formatter.format(cal.getTime());
  }

  /**
   * 字符串转换成2015-03 (时间年月)
   *
   * @param date
   * @return
   */
  public static final String toYearMonth(String date) {
    String s = "";
    try {
      // Takes the first six characters as yyyyMM and inserts a dash. Input shorter than six
      // characters throws inside the try, so the result stays "".
      s = date.substring(0, 4) + "-" + date.substring(4, 6);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return s;
  }

  /**
   * 计算两个日期之间相差的月数
   *
   * @param smdate(20141001) 较小的时间
   * @param bdate(20141108)  较大的时间
   * @return 相差月数
   */
  public static int monthsBetween(String smdate, String bdate)
      throws ParseException {
    // Days are parsed but ignored, because only the year and month fields count. The 31st of one
    // month and the 1st of the next give 1, and a reversed pair gives a negative number.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    Calendar cal = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    cal.setTime(sdf.parse(smdate));
    cal2.setTime(sdf.parse(bdate));

    int months = (cal2.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12
        + (cal2.get(Calendar.MONTH) - cal.get(Calendar.MONTH));
    return months;
  }

  /**
   * 格式化时间
   *
   * @param time
   * @return
   */
  public static String formatRelativeTime(String time) {
    String date = "";
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // "Now" is formatted and parsed again so it has the same whole-second precision as the
      // parsed input.
      Date now = sdf.parse(formatNow("yyyy-MM-dd HH:mm:ss"));
      Date time2 = sdf.parse(time);

      long diff = now.getTime() - time2.getTime();
      // Splits the difference into days plus remaining hours, minutes and seconds. For example,
      // 8,100,000 ms gives 0 days, 2 hours, 15 minutes and 0 seconds.
      long days = diff / (1000 * 60 * 60 * 24);
      long hours = (diff / (1000 * 60 * 60) - days * 24);
      long minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);
      long seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes
          * 60);

      SimpleDateFormat formatter = new SimpleDateFormat(
          "yyyy-MM-dd HH:mm:ss");
      Date start = formatter.parse(time);
      Date end = Calendar.getInstance().getTime();
      long start_time = start.getTime();
      long end_time = end.getTime();

      StringBuffer sb = new StringBuffer();
      // 172800000 ms is 48 hours. Older times skip the today/yesterday checks and go straight to
      // the month-day label.
      if (end_time - start_time < 172800000) {  //24小时*2 1天=86400000毫秒
        if (isToday(start_time)) {
          // Within today, the largest nonzero unit wins: 2 h 15 min ago gives "2小时前", 15 min gives
          // "15分钟前" and under a minute gives "刚刚". An equal or future time leaves all three values
          // at or below zero and falls through to the raw input string.
          if (hours > 0) {
            sb.append(hours + "小时前");
          } else if (minutes > 0 && hours == 0) {
            sb.append(minutes + "分钟前");
          } else if (seconds > 0 && minutes == 0) {
            sb.append("刚刚");
          } else {
            sb.append(time);
          }

        } else if (isYesterday(start_time)) {
          sb.append("昨天");
        } else {
          // Characters 5–7 and 8–10 are the MM and dd fields of "yyyy-MM-dd …", so the label keeps
          // their leading zeros.
          String month = time.substring(5, 7);
          String day2 = time.substring(8, 10);
          sb.append(month).append("月").append(day2).append("日");
        }
      } else {
        String month = time.substring(5, 7);
        String day2 = time.substring(8, 10);
        sb.append(month).append("月").append(day2).append("日");
      }
      date = sb.toString();
    } catch (ParseException ex) {
      ex.printStackTrace();
    }
    return date;
  }

  /**
   * 转换时间格式为 今天 12:32、昨天 12:32 或 01-12 12:32
   *
   * @param datetime
   * @return
   */
  public static String formatChatTime(Date datetime) {
    // This pattern is kept for anything older than yesterday. Today and yesterday replace the date
    // part with "今天" or "昨天" and keep HH:mm.
    String timeString = "MM-dd HH:mm";
    boolean isToday = isToday(datetime.getTime());
    if (isToday) {
      Calendar calendar = GregorianCalendar.getInstance();
      calendar.setTime(datetime);
      calendar.get(Calendar.HOUR_OF_DAY);
      timeString ="今天 HH:mm";
    } else {
      boolean isYestoday = isYesterday(datetime.getTime());
      if (isYestoday) {
        timeString = "昨天 HH:mm";
      }
    }
    SimpleDateFormat format = new SimpleDateFormat(timeString, Locale.CHINA);
    return format.format(datetime);
  }
  /**
   * 转换时间格式为 今天 12:32、昨天 12:32 或 01-12 12:32，并按空格拆成两部分
   *
   * @param time
   * @return
   */
  public static String[] formatTimeParts(long time) {
    Date datetime=new Date(time);
    String timeString = "MM-dd HH:mm";
    boolean isToday = isToday(datetime.getTime());
    if (isToday) {
      Calendar calendar = GregorianCalendar.getInstance();
      calendar.setTime(datetime);
      calendar.get(Calendar.HOUR_OF_DAY);
       timeString ="今天 HH:mm";

    } else {
      boolean isYestoday = isYesterday(datetime.getTime());
      if (isYestoday) {
        timeString = "昨天 HH:mm";
      }
    }
    SimpleDateFormat format = new SimpleDateFormat(timeString, Locale.CHINA);
    String[]temp=new String[2];
    String formatTime=format.format(datetime);
    // Splits at the first space, e.g. "今天 14:05" becomes ["今天", " 14:05"], so the second part
    // keeps its leading space. Older times split into "MM-dd" and " HH:mm".
    temp[0]=formatTime.substring(0,formatTime.indexOf(" "));
    temp[1]=formatTime.substring(formatTime.indexOf(" "),formatTime.length());
    return temp;

  }
  /**
   * 判断两个时间是否相差不到5分钟
   * @param time1
   * @param time2
   * @return
   */
  public static boolean isWithinFiveMinutes(long time1, long time2) {
    // Uses the absolute difference, so argument order does not matter. Exactly 300,000 ms apart
    // counts as not within.
    long interval = time1 - time2;
    if (interval < 0) {
      interval = -interval;
    }
    long FIVE_MINUTES = 5 * 60 * 1000;
    return interval < FIVE_MINUTES;
  }

  /**
   * 判断是否是今天
   *
   * @param time
   * @return
   */
  private static boolean isToday(long time) {
    TimeRange todayTimeRange = getTodayRange();
    // Both bounds are exclusive, so a timestamp at exactly 00:00:00.000 or 23:59:59.999 is not
    // counted as today. isYesterday uses the same rule.
    return time > todayTimeRange.getStart() && time < todayTimeRange.getEnd();
  }

  /**
   * 判断是否是昨天
   *
   * @param time
   * @return
   */
  private static boolean isYesterday(long time) {
    TimeRange yesterDay = getYesterdayRange();
    return time > yesterDay.getStart() && time < yesterDay.getEnd();
  }

  /**
   * 算出昨天时间范围
   *
   * @return
   */
  public static TimeRange getYesterdayRange() {
    Calendar cal = Calendar.getInstance();
    // Stepping back one DATE before zeroing the clock fields handles month and year boundaries. On
    // the 1st, it lands on the previous month's last day.
    cal.add(Calendar.DATE, -1);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    long start = cal.getTime().getTime();// 获取昨天0点 时间毫秒钟

    // A second Calendar is read from the clock again for the end bound, which is set to
    // 23:59:59.999 of the same previous day.
    Calendar cal1 = Calendar.getInstance();
    cal1.add(Calendar.DATE, -1);
    cal1.set(Calendar.HOUR_OF_DAY, 23);
    cal1.set(Calendar.MINUTE, 59);
    cal1.set(Calendar.SECOND, 59);
    cal1.set(Calendar.MILLISECOND, 999);
    long end = cal1.getTime().getTime();// 获取昨天23:59:59.999 时间毫秒钟

    TimeRange yesterdayRange = new TimeRange();
    yesterdayRange.setStart(start);
    yesterdayRange.setEnd(end);
    return yesterdayRange;
  }

  /**
   * 算出今天时间范围
   *
   * @return
   */
  public static TimeRange getTodayRange() {
    // Both bounds come from the current clock in the default time zone, so "today" follows the
    // device's local midnight.
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    long start = cal.getTime().getTime();// 获得今天0点 时间毫秒钟

    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");

    Calendar cal1 = Calendar.getInstance();
    cal1.set(Calendar.HOUR_OF_DAY, 23);
    cal1.set(Calendar.MINUTE, 59);
    cal1.set(Calendar.SECOND, 59);
    cal1.set(Calendar.MILLISECOND, 999);
    long end = cal1.getTime().getTime();// 获得今天23:59:59.999 时间毫秒钟

    TimeRange todayRange = new TimeRange();
    todayRange.setStart(start);
    todayRange.setEnd(end);
    return todayRange;
  }

  /**
   * 一天时间范围类
   */
  public static class TimeRange {
    private long start;
    private long end;

    public long getStart() {
      return this.start;
    }

    public void setStart(long start) {
      this.start = start;
    }

    public long getEnd() {
      return this.end;
    }

    public void setEnd(long end) {
      this.end = end;
    }
  }

  /**
   * 将银行卡号1234 5678 9012 3456转化为**** **** **** 3456
   *
   * @param cardNum
   * @return
   */
  public static String maskCardNumber(String cardNum) {
    // Inputs of eight characters or fewer, spaces included, come back unchanged. Longer ones keep
    // only their last four characters behind a fixed mask, e.g. "1111 2222 3333 4444" becomes
    // "**** **** **** 4444".
    if (cardNum.length() > 8) {
      cardNum = "**** **** **** "
          + cardNum.substring(cardNum.length() - 4, cardNum.length());
    }
    return cardNum;
  }

  /**
   * 截取后四位
   *
   * @param cardNum
   * @return
   */
  public static String lastFourDigits(String cardNum) {
    // Uses the same length rule as maskCardNumber: nine or more characters yield the last four,
    // and shorter input is returned whole.
    if (cardNum.length() > 8) {
      cardNum = cardNum.substring(cardNum.length() - 4,
          cardNum.length());
    }
    return cardNum;
  }

  public static String maskPhone(String mobile) {
    // Strings of eleven or more characters keep characters 0–3 and 8–10 around four stars, e.g.
    // "12345678901" becomes "1234****901". Characters after the eleventh are dropped, and shorter
    // strings are returned as is.
    if (mobile.length() > 10) {
      mobile = mobile.substring(0, 4)
          + "****"
          + mobile.substring(8, 11);
    }
    return mobile;
  }

  /**
   * 格式化金额小数点保留2个小数点的精度(四舍五入)
   *
   * @param orignBid
   * @return
   */
  public static String formatAmount(String orignBid) {
    // Returns "0.00" when the text is not a number or is null, because the BigDecimal constructor
    // throws inside the try.
    String bidNumber = "0.00";
    try {
      BigDecimal bigDecimal = new BigDecimal(orignBid);
      // More than two decimals are rounded half up, e.g. "1.005" becomes "1.01". Shorter values
      // are padded by DecimalFormat, so "5" becomes "5.00" and "1.5" becomes "1.50", with no
      // rounding needed.
      if (bigDecimal.scale() > 2) {
        bidNumber = bigDecimal.setScale(2, RoundingMode.HALF_UP)
            .toString();
      } else {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        bidNumber = decimalFormat.format(bigDecimal);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bidNumber;
  }

  /**
   * 格式化金额小数点保留2位精度(四舍五入)
   *
   * @param bid double类型金额
   * @return String
   */
  public static String formatAmount(double bid) {
    String bidNumber = "0.00";
    try {
      // valueOf uses the double's shortest decimal text, so 1.005 stays 1.005 and rounds to
      // "1.01". NaN or infinity throws and yields "0.00".
      BigDecimal bigDecimal = BigDecimal.valueOf(bid);
      if (bigDecimal.scale() > 2) {
        bidNumber = bigDecimal.setScale(2, RoundingMode.HALF_UP)
            .toString();
      } else {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        bidNumber = decimalFormat.format(bigDecimal);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bidNumber;
  }

  /**
   * 格式化金额每隔3位加上逗号分隔
   *
   * @param dou
   * @return
   */
  public static String formatGroupedAmount(double dou) {
    final String bidNumber = "0.00";
    try {
      BigDecimal bigDecimal = BigDecimal.valueOf(dou);
      // Rounding half up to two places first means DecimalFormat's own rounding never applies. The
      // pattern then groups thousands, e.g. 1234567.891 becomes "1,234,567.89".
      if (bigDecimal.scale() > 2) {
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
      }
      DecimalFormat decimalFormat = new DecimalFormat("####,##0.00");
      return decimalFormat.format(bigDecimal);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bidNumber;
  }

  /**
   * 格式化金额，传入的字符串
   *
   * @param str
   * @return
   */
  public static String formatGroupedAmountString(String str) {
    final String bidNumber = "0.00";
    try {
      // Empty, null and unparseable input all give "0.00". Valid text is rounded and grouped as in
      // formatGroupedAmount(double).
      if (TextUtils.isEmpty(str))
        return bidNumber;

      BigDecimal bigDecimal = new BigDecimal(str);
      if (bigDecimal.scale() > 2) {
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
      }
      DecimalFormat decimalFormat = new DecimalFormat("####,##0.00");
      return decimalFormat.format(bigDecimal);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bidNumber;
  }

  /**
   * 去掉数值末尾多余的0，并以非科学计数法输出
   *
   * @return
   */
  public static String toPlainString2(String v) {
    // Unlike the formatters, this does not catch bad input, so NumberFormatException reaches the
    // caller. "1.500" becomes "1.5", and "100" prints as "100" even though the stripped value's
    // scale is -2.
    BigDecimal bigDecimal = new BigDecimal(v);
    bigDecimal = bigDecimal.stripTrailingZeros();
    return bigDecimal.toPlainString();
  }

  /**
   * 按照10000、100000000为分界线拆成数值和单位(元/万/亿)，方便设置相关数值的和单位的大小
   *
   * @param d
   * @return
   */
  public static String[] splitAmountUnit(double d) {
    String[] amountUnit = new String[] { "0.00", "元" };
    // Amounts below 10,000 stay in 元, amounts from 10,000 up to 100,000,000 are divided into 万,
    // and larger ones into 亿. For example, 12345 gives ["1.23","万"]. NaN matches no branch and
    // keeps ["0.00","元"].
    if (d < 10000) {
      amountUnit[0] = formatAmount(d);
      amountUnit[1] = "元";
    } else if (d >= 10000 && d < 100000000) {
      amountUnit[0] = formatAmount(d / 10000);
      amountUnit[1] = "万";
    } else if (d >= 100000000) {
      amountUnit[0] = formatAmount(d / 100000000);
      amountUnit[1] = "亿";
    }
    return amountUnit;
  }

  /**
   * 按照10000、100000000为分界线拆成数值和单位(无/万/亿)，方便设置相关数值的和单位的大小
   *
   * @param d
   * @return
   */
  public static String[] splitAmountCompact(double d) {
    // Uses the same thresholds as splitAmountUnit, but amounts under 10,000 get an empty unit
    // instead of 元.
    String[] amountUnit = new String[] { "0.00", "" };
    if (d < 10000) {
      amountUnit[0] = formatAmount(d);
      amountUnit[1] = "";
    } else if (d >= 10000 && d < 100000000) {
      amountUnit[0] = formatAmount(d / 10000);
      amountUnit[1] = "万";
    } else if (d >= 100000000) {
      amountUnit[0] = formatAmount(d / 100000000);
      amountUnit[1] = "亿";
    }
    return amountUnit;
  }

  /**
   * 格式化double为int类型
   *
   * @param db
   * @return
   */
  public static int parseIntFromDouble(double db) {
    int i = 0;
    try {
      // DecimalFormat rounds with its default HALF_EVEN mode, so 2.5 gives 2 and 3.5 gives 4.
      // Values beyond int range make parseInt throw, and the method returns 0.
      BigDecimal bigDecimal = new BigDecimal(db);
      DecimalFormat decimalFormat = new DecimalFormat("######0");
      i = Integer.parseInt(decimalFormat.format(bigDecimal));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return i;
  }

  public static int parseIntSafe(String str) {
    int i = 0;
    try {
      // Empty, null or non-numeric strings return 0. "12.7" rounds to 13 and "2.5" to 2 under
      // DecimalFormat's HALF_EVEN default.
      if (!TextUtils.isEmpty(str)) {
        BigDecimal bigDecimal = new BigDecimal(str);
        DecimalFormat decimalFormat = new DecimalFormat("######0");
        i = Integer.parseInt(decimalFormat.format(bigDecimal));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return i;
  }

  /**
   * 日累计限额
   *
   * @param daily_limit
   * @return
   */
  public static String formatDailyLimit(String daily_limit) {
    if (!TextUtils.isEmpty(daily_limit)) {
      // Non-numeric text is not caught, so Double.parseDouble throws NumberFormatException to the
      // caller. Units come from splitAmountCompact, e.g. "50000" gives "日累计限额：5.00万".
      String[] amountUnit = splitAmountCompact(Double
          .parseDouble(daily_limit));
      daily_limit = "日累计限额：" + amountUnit[0] + amountUnit[1];
    } else {
      daily_limit = " 日累计限额：" + daily_limit;
    }
    return daily_limit;
  }

  /**
   * 单笔限额
   *
   * @param single_limit
   * @return
   */
  public static String formatSingleLimit(String single_limit) {
    // Follows the same path as formatDailyLimit, e.g. "3000" gives "单笔限额：3000.00". Non-numeric
    // input throws NumberFormatException.
    if (!TextUtils.isEmpty(single_limit)) {
      String[] amountUnit = splitAmountCompact(Double
          .parseDouble(single_limit));
      single_limit = "单笔限额：" + amountUnit[0] + amountUnit[1];
    } else {
      single_limit = "单笔限额：" + single_limit;
    }
    return single_limit;
  }

  /**
   * 将null值字符串替换成""
   *
   * @param str
   * @return
   */
  public static String nullToEmpty(String str) {
    // The four-letter text "null" is also treated as empty.
    if (str == null || "null".equals(str)) {
      return "";
    }
    return str;
  }

  /**
   * 判断字符串是否全数字
   *
   * @param str
   */
  public static boolean isDigits(String str) {
    // The * quantifier lets the empty string match, so "" returns true. Any sign, space or decimal
    // point makes it return false.
    String reg = "[0-9]*";
    Pattern pattern = Pattern.compile(reg);
    Matcher matcher = pattern.matcher(str);
    return matcher.matches();
  }

  /**
   * @Description 计算字符串的MD5
   * @Param string
   */
  public static String md5(String str) {
    String md5 = null;
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
      // encoding. The result is 32 lowercase hex characters, or null if MD5 is unavailable, and it
      // is also passed to Logger.error.
      digest.update(str.getBytes());
      md5 = toHex(digest);
      Logger.error("getMD5 contentLength:" + str.length() + ", md5 = "
          + md5);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return md5;
  }

  public static String toHex(MessageDigest digest) {
    StringBuilder builder = new StringBuilder();
    for (byte b : digest.digest()) {
      // Each byte becomes two hex digits, high nibble first, e.g. (byte)0xA3 gives "a3". Masking
      // with 0xf discards the sign extension of negative bytes, and digest() resets the
      // MessageDigest.
      builder.append(Integer.toHexString((b >> 4) & 0xf));
      builder.append(Integer.toHexString(b & 0xf));
    }
    return builder.toString();
  }

  /**
   * 判断url是否为基于http协议的地址
   */
  public static boolean isHttpUrl(String url) {
    return null!=url&&(url.startsWith("http://") || url.startsWith("https://"));
  }

  /**
   * 版本号比较
   *
   * @param v1
   * @param v2
   * @return 0代表相等，正数代表v1大于v2，负数代表v1小于v2
   */
  public static int compareVersion(String v1, String v2) throws Exception {
    if (v1 == null || v2 == null) {
      throw new Exception("compareVersion error:illegal params.");
    }

    // Segments are compared first by length and then lexically, which orders plain numeric
    // segments without parsing: "1.10" against "1.9" is positive because "10" is longer. When all
    // shared segments match, the version with more segments is larger, so "1.2" against "1.2.1"
    // gives -1.
    String[] versionArr1 = v1.split("\\.");//注意此处为正则匹配，不能用"."；
    String[] versionArr2 = v2.split("\\.");
    int idx = 0;
    int minLength = Math.min(versionArr1.length, versionArr2.length);//取最小长度值
    int diff = 0;
    while (idx < minLength
        && (diff = versionArr1[idx].length() - versionArr2[idx].length()) == 0//先比较长度
        && (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {//再比较字符
      ++idx;
    }
    //如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
    diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;
    return diff;
  }

  public static int getSixtyPercentHeight() {
    // Uses AppInfo.getScreenWidth(), so a width of 1080 gives 648. The cast truncates any
    // fraction.
    return (int) (AppInfo.getScreenWidth() * 0.6);
  }

  /**
   * 判断是否只含中文、数字、字母、下划线和横线
   */
  public static boolean isValidName(String nickName) {
    String regex = "^[\u4e00-\u9fa50-9a-zA-Z_-]{0,}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(nickName);
    return matcher.matches();
  }

  /**
   * 将字符串的百分比的float变成百分数，显示，例如 0.103 ，将被显示为：10.30%
   *
   * @param percent
   * @return
   */
  public static String formatPercent(String percent) {
    // The text is read as a float, so "0.103" gives "10.30%" after float rounding. Unparseable
    // text throws NumberFormatException.
    float temp = Float.parseFloat(percent) * 100;
    return String.format("%.2f", temp) + "%";
  }

  public static boolean isWebUrl(String url) {
    // Android's Patterns.WEB_URL must match the whole string, so a URL surrounded by other text
    // fails.
    Matcher matcher = Patterns.WEB_URL.matcher(url);
    return matcher.matches();
  }

  public static boolean isChartUrl(String imgUrl) {
    return imgUrl.contains("type=1") || imgUrl.contains("h5_poadjustchart");
  }

  public static String getQueryString(String url) {
    // Returns the text between the first and second "?", e.g. "page?a=1&b=2" gives "a=1&b=2".
    // Without "?", the whole input comes back.
    return url.contains("?") ? url.split("[?]", -1)[1] : url;
  }


  /**
   * 将URL的参数部分封装成Bundle
   *
   * @param param
   * @param url
   */
  public static void putUrlParamsToBundle(Bundle param, String url) {
    // Every "?" is deleted rather than split on, so text before it joins the first key. Each "&"
    // piece is split at "=", and a piece without "=" gets the value "value": "a=1&b" stores a→"1"
    // and b→"value".
    String[] params = url.replaceAll("[?]", "").split("[&]");
    if (null == params) return;
    for (String s : params) {
      String[] temp = s.split("=");
      if (null == temp) continue;
      param.putString(temp.length > 0 ? temp[0] : "key",
          temp.length > 1 ? temp[1] : "value");
    }
  }

  /**
   * 工具类方法：获取url链接上的整型参数
   *
   * @param url
   * @return
   */
  public static int parseQueryIntParam(String url) {
    int queryValue = 0;
    try {
      // "x?id=12" gives 12. Only the text between the first and second "=" of the query is parsed,
      // so "x?id=12&t=3" reads "12&t" and fails. Any missing "?" or "=", or a non-integer value,
      // ends in the catch and returns 0.
      String[] result = url.split("\\?");
      if (result.length < 1) return 0;
      String s = result[1];
      result = s.split("=");
      if (result.length < 1) return 0;
      s = result[1];
      queryValue = Integer.parseInt(s);
    } catch (Exception e) {
      return 0;
    }
    return queryValue;
  }

}
