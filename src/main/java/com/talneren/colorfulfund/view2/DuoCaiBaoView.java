/*
 * Callbacks for the DuoCaiBao screen: a typed model to show, or an error message.
 */
package com.talneren.colorfulfund.view2;

import com.talneren.colorfulfund.data.model.trade.DuoCaiBaoModel;

/**
 * 多彩宝业务视图类
 */

public interface DuoCaiBaoView extends BaseView {

    void showDuoCaiBao(DuoCaiBaoModel duoCaiBaoModel);

    void showError(String errorMessage);
}
