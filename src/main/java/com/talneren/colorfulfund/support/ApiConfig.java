/*
 * Builds the API list URL once, from the colorfulfund.api system property or a local default, and
 * all three constants hold that same URL.
 */
package com.talneren.colorfulfund.support;

/**
 * 接口列表地址，后台地址取自系统属性 colorfulfund.api
 */
public class ApiConfig {
    public static final String apiListParam = System.getProperty("colorfulfund.api", "http://127.0.0.1:8686") + "/apilist";
    public static final String SECOND_API_URL = apiListParam;
    public static final String THIRD_API_URL = apiListParam;
}
