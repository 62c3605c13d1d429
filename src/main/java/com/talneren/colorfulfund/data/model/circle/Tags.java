/*
 * Serializable tag record with a numeric id, a name and a color; the strings start as empty rather
 * than null.
 */
package com.talneren.colorfulfund.data.model.circle;

import java.io.Serializable;

public class Tags implements Serializable {

    public long tagId;
    public String tagName = "";
    public String color = "";

}
