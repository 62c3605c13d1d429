/*
 * Root view contract; every view interface here extends it for initialisation.
 */
package com.talneren.colorfulfund.view2;

/**
 * 视图基础类，规范初始化视图方法
 */

public interface BaseView {
    void initViews2();
}
