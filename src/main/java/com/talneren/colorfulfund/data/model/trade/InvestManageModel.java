/*
 * Holds plan rows as plain text records in a list that starts empty.
 */
package com.talneren.colorfulfund.data.model.trade;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's regular-investment plans.
 */
public class InvestManageModel {

    public List<InvestPlan> investPlanList = new ArrayList<>();

    /**
     * Non-static inner class, so creating one needs an enclosing instance, as in model.new
     * InvestPlan().
     */
    public class InvestPlan {
        public String investPlanId;
        public String poName;
        public String amount;
        public String planDate;
        public String bankName;
    }
}
