/*
 * Data holder for the user's portfolio page: overall totals, a regular and an activity list of
 * Property entries, adjustment notices and a chart link. The nested types are inner classes, so
 * each instance belongs to an enclosing MyProperty, or to a Property for BankInfo.
 */
package com.talneren.colorfulfund.data.model.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's portfolios with their totals. Amounts are formatted strings.
 */
public class MyProperty {

    public String totalIncome;
    public String propertyTotalAmount;
    public String processingTotalAmount;
    /**
     * Both property lists start empty, so a fresh instance never holds a null list here.
     */
    public List<Property> propertyList = new ArrayList<>();
    public List<Property> activityPropertyList = new ArrayList<>();
    public List<Adjust> adjustList = new ArrayList<>();
    /**
     * Null until it is assigned.
     */
    public PropertyChart propertyChart;

    public class Property {
        public String poCode;
        public String poName;
        public String expectedYearlyRoe;
        public String riskLevel;
        public String balance;
        public String income;
        public String processingAmount;
        /**
         * Null until it is set; its minimum and maximum amounts are stored as strings.
         */
        public PoBuyRange poBuyRange;
        public List<BankInfo> bankInfos = new ArrayList<>();
        /** 1 = allowed. */
        public int canBuy;
        public int canRedeem;

        /**
         * An inner class of Property, so creating one in code needs a Property instance.
         */
        public class BankInfo {
            public String bankName;
            public String bankNo;
            public String totalAmount;
        }
    }

    public class PoBuyRange {
        public String minBuyAmount;
        public String maxBuyAmount;
    }

    public class PropertyChart {
        public String title;
        public String subtitle;
        public String url;
    }

    public class Adjust {
        public String info;
        public String url;
    }
}
