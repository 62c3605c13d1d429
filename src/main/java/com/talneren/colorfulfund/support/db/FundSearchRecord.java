/*
 * Plain holder pairing a fund name with its fundId.
 */
package com.talneren.colorfulfund.support.db;

/**
 * 搜索历史记录 POJO
 */

public class FundSearchRecord {
    public String name;
    public String fundId;
}
