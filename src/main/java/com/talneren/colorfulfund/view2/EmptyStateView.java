package com.talneren.colorfulfund.view2;

/**
 * 空视图接口类
 */

public interface EmptyStateView extends BaseView{
}
