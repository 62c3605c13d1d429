/*
 * Gathers small nested holder classes that the response classes reuse as field types or extend, so
 * that one JSON part has one Java shape. The class itself holds only these classes and two scene
 * constants. For example, BankPayment is extended by several per-bank list entries, and PoBase
 * carries the rate and buy range one level down.
 */
package com.talneren.colorfulfund.data.response;

/**
 * JSON parts that several responses share. Amounts, rates and percentages (fractions, 0.35 = 35%)
 * are strings; times are epoch milliseconds.
 */
public final class Common {

    /** sceneType of a portfolio bought for a scene. */
    public static final String SCENE_EDU = "1";
    /**
     * Scene codes are text and are compared with equals, so "2" matches here, while a null
     * sceneType matches neither constant.
     */
    public static final String SCENE_WISH = "2";

    /**
     * The private constructor means Common is never instantiated; only its nested static classes
     * are used.
     */
    private Common() {
    }

    public static class BankInfo {
        public String bankLogo, bankName;
        /**
         * The rapid-pay limits are strings like every other amount, so they must be parsed before
         * they can be compared as numbers.
         */
        public String maxRapidPayTxnCountPerDay, maxRapidPayAmountPerTxn, maxRapidPayAmountPerDay, maxRapidPayAmountPerMonth;
    }

    public static class PaymentBankInfo {
        public String bankCardNo, userPaymentId;
    }

    /** One card of the user: bank and payment id. */
    public static class BankPayment {
        public BankInfo bankInfo;
        public PaymentBankInfo paymentBankInfo;
    }

    public static class PoRate {
        public String expectedYearlyRoe;
    }

    public static class PoBuyRange {
        public String minBuyAmount, maxBuyAmount;
    }

    /** A fund portfolio ("po"). */
    public static class PoBase {
        /**
         * poRate and poBuyRange are nested objects, so the expected yearly return is read as
         * poBase.poRate.expectedYearlyRoe.
         */
        public String poCode, poName, riskLevel, poIconUrl;
        public PoRate poRate;
        public PoBuyRange poBuyRange;
    }

    public static class FundInfo {
        /**
         * poPercentage is a fraction written as text; for example, "0.2" means 20% of the
         * portfolio.
         */
        public String fundCode, fundName, poPercentage;
    }

    public static class NameValue {
        public String name, value;
    }

    public static class Title {
        public String title;
    }

    public static class AuthorInfo {
        public String userId, nickName, photoURL;
    }

    public static class ShareInfo {
        public String totalAvailShare, withdrawAvailShare;
    }

    public static class DuocaiProfit {
        public String yesterdayProfit, accumulatedProfit;
    }

    public static class Asset {
        public String totalAmount, totalProfit, processingAmount;
    }

    public static class PoRedeemableAsset {
        public String totalAmount, minRedeemAmount, maxRedeemAmount;
    }

    public static class RiskLevelInfo {
        public String riskLevelGrade, riskLevelType, riskLevelDesc;
    }

    public static class Num {
        /**
         * A primitive int, so it reads 0 when never set rather than null.
         */
        public int num;
    }
}
