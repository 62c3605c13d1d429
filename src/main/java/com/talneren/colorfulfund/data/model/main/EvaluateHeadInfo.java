/*
 * Holds three string lists, titles, tabids and tips, each starting empty; nothing here keeps their
 * lengths equal.
 */
package com.talneren.colorfulfund.data.model.main;

import java.util.ArrayList;
import java.util.List;

public class EvaluateHeadInfo {
    public List<String> titles = new ArrayList<String>();
    public List<String> tabids = new ArrayList<String>();
    public List<String> tips = new ArrayList<String>();
}
