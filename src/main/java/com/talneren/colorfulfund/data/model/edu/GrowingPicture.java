/*
 * Serializable holder for photo URL strings; the list starts empty, so callers can add without a
 * null check.
 */
package com.talneren.colorfulfund.data.model.edu;

import java.io.Serializable;
import java.util.ArrayList;

public class GrowingPicture implements Serializable {
    public ArrayList<String> photoUrls = new ArrayList<String>();
}
