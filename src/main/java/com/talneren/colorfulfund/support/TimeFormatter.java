/*
 * Formats epoch milliseconds with a caller-supplied SimpleDateFormat pattern under Locale.CHINA
 * and the default time zone, building a new formatter and Calendar on every call.
 */
package com.talneren.colorfulfund.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @Description: 时间格式化
 */


public class TimeFormatter {

  public static String formatTime(long time, String format) {
    SimpleDateFormat formatter = new SimpleDateFormat(format,
        Locale.CHINA);
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time);
    return formatter.format(cal.getTime());
  }
}
