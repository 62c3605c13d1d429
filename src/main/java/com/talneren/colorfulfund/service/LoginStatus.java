/*
 * Lazily created singleton that answers login queries from data held in ZRDataEngine and keeps no
 * state of its own.
 */
package com.talneren.colorfulfund.service;

import com.talneren.colorfulfund.data.ZRDataEngine;

/**
 * 登录相关的信息查询
 */

public class LoginStatus {

    private static LoginStatus instance = null;

    public static String loginSuccessAction = "com.talneren.colorfulfund.login.success.action";

    /**
     * Synchronized so that concurrent first calls cannot create two instances; every later call
     * returns the same object.
     */
    public static final synchronized LoginStatus getInstance() {
        if (instance == null) {
            instance = new LoginStatus();
        }
        return instance;
    }

    /**
     * 登录信息存在为登录成功
     */
    public boolean isLoggedIn() {
        return ZRDataEngine.getInstance().getPersonalInfo() != null;
    }
}
