package com.talneren.colorfulfund.data.model.mine;

import com.talneren.colorfulfund.data.kvo_extension;
import com.talneren.colorfulfund.support.Validator;

/**
 * The signed-in user. The fields screens observe are value holders.
 */
public class PersonalInfo {

    private static PersonalInfo instance;

    public kvo_extension<String> userId = new kvo_extension<>("");
    public kvo_extension<String> phone = new kvo_extension<>("");
    public kvo_extension<String> nickName = new kvo_extension<>("");
    public kvo_extension<String> avatar = new kvo_extension<>("");
    public String riskLevel;
    public String riskEvaluationType;
    public String riskLevelDescription;
    public GroupProperty groupProperty = new GroupProperty();
    public MyProperty myProperty;
    public String myPropertyAmount;

    public static synchronized PersonalInfo getInstance() {
        if (instance == null) {
            instance = new PersonalInfo();
        }
        return instance;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    /** An empty or zero risk level means the user has not been evaluated yet. */
    public boolean hasRiskEvaluation() {
        return !Validator.isEmptyAmount(riskLevel);
    }
}
