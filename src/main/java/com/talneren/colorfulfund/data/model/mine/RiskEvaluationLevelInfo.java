/*
 * Three strings for a user's risk level: the level, its type and a description.
 */
package com.talneren.colorfulfund.data.model.mine;

public class RiskEvaluationLevelInfo {

    public String riskLevel;
    public String riskLevelType;
    public String riskLevelDescription;
}
