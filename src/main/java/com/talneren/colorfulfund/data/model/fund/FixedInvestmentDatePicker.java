/*
 * Supplies the option lists for a two-level fixed-investment date picker, built once in a lazily
 * created singleton. period holds the three period labels, in the same order as the DateType codes
 * 1 to 3. details is parallel to it: entry i lists the day choices for period i.
 */
package com.talneren.colorfulfund.data.model.fund;

import java.util.ArrayList;
import java.util.List;

public class FixedInvestmentDatePicker {
    private static final String MONDAY = "周一";
    private static final String TUESDAY = "周二";
    private static final String WEDNESDAY = "周三";
    private static final String THURSDAY = "周四";
    private static final String FRIDAY = "周五";
    private static final String DAY = "日";



    /**
     * Monthly choices stop at day 28, a day every month has.
     */
    private static final int MONTH_LENGTH = 28;

    public List<String> period = new ArrayList<>();
    public List<List<String>> details = new ArrayList<>();

    private static FixedInvestmentDatePicker sInstance;

    /**
     * Double-checked locking creates the single instance on first call; the lists are complete
     * once the constructor has run.
     */
    public static FixedInvestmentDatePicker getInstance() {
        if (sInstance == null) {
            synchronized (FixedInvestmentDatePicker.class) {
                if (sInstance == null) {
                    sInstance = new FixedInvestmentDatePicker();
                }
            }
        }
        return sInstance;
    }

    private FixedInvestmentDatePicker() {
        initDate();
    }

    private void initDate() {
        List<String> detail = null;
        period.add("每周");
        period.add("每两周");
        period.add("每月");

        detail = new ArrayList<String>();
        detail.add(MONDAY);
        detail.add(TUESDAY);
        detail.add(WEDNESDAY);
        detail.add(THURSDAY);
        detail.add(FRIDAY);
        // The weekly and every-two-weeks periods share this one list instance, so changing
        // details.get(0) also changes details.get(1).
        details.add(detail);
        details.add(detail);

        detail = new ArrayList<String>();
        for (int i = 0; i < MONTH_LENGTH; i++) {
            // Produces "1日" through "28日".
            detail.add((i + 1) + DAY);
        }
        details.add(detail);

    }
}
