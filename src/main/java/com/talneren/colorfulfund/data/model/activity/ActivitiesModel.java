/*
 * Holds a list of activity entries, each an id paired with a flag, and looks up the flag for a
 * given id.
 */
package com.talneren.colorfulfund.data.model.activity;

import java.io.Serializable;
import java.util.List;

public class ActivitiesModel implements Serializable {
    private List<ActivityModel> activityModels;

    public List<ActivityModel> getActivityModels() {
        return activityModels;
    }

    public void setActivityModels(List<ActivityModel> activityModels) {
        this.activityModels = activityModels;
    }


    public static class ActivityModel implements Serializable {
        private String activityId;
        private boolean isInActivity;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public boolean getIsInActivity() {
            return isInActivity;
        }

        public void setInActivity(boolean inActivity) {
            isInActivity = inActivity;
        }
    }

    /**
     * Returns the flag of the first entry whose id equals the argument, and false when the list is
     * null or nothing matches. The argument must be non-null because equals is called on it. For
     * example, with [{a, true}, {a, false}], "a" gives true.
     */
    public boolean isInDuration(String activityId) {
        boolean result = false;

        List<ActivityModel> actList = getActivityModels();
        if (actList != null) {
            for (ActivityModel model : actList) {
                if (activityId.equals(model.getActivityId())) {
                    result = model.getIsInActivity();
                    break;
                }
            }
        }

        return result;
    }

}
