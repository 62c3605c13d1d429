/*
 * Weekly, every-two-weeks and monthly investment periods, exposed as integer codes 1, 2 and 3
 * through getValue.
 */
package com.talneren.colorfulfund.data.model.fund;

public enum DateType {
    /**
     * 每周
     */
    PERWEEK(1),
    /**
     * 每两周
     */
    PERTWOWEEK(2),
    /**
     * 每月
     */
    PERMONTH(3);

    private final int mCode;

    DateType(int code) {
        mCode = code;
    }

    public int getValue() {
        return mCode;
    }
}
