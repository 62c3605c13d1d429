/*
 * Serializable bean for one notice: a title, a numeric target type and a target info string, each
 * with a getter and setter.
 */
package com.talneren.colorfulfund.data.model.main;

import java.io.Serializable;

public class Notice implements Serializable {
    private String title;
    /**
     * A long that defaults to 0; this class defines no meaning for any of its values.
     */
    private long targetType;
    private String targetInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTargetType() {
        return targetType;
    }

    public void setTargetType(long targetType) {
        this.targetType = targetType;
    }

    public String getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(String targetInfo) {
        this.targetInfo = targetInfo;
    }
}
