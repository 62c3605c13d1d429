package com.talneren.colorfulfund.data.model.edu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The funds of a portfolio at one point of its history.
 */
public class PoChangeHistory implements Serializable {

    public List<PoFund> poFundList = new ArrayList<>();
}
