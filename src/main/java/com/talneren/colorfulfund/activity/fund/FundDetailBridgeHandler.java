/*
 * JsBridge handler that forwards the data string sent from JavaScript, together with the
 * CallBackFunction used to reply, to ZRActivityFundDetail.setWebViewHeight.
 */
package com.talneren.colorfulfund.activity.fund;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class FundDetailBridgeHandler implements BridgeHandler {
  private final ZRActivityFundDetail detail;

  private FundDetailBridgeHandler(ZRActivityFundDetail detail) {
    this.detail = detail;
  }

  public static BridgeHandler create(ZRActivityFundDetail detail) {
    return new FundDetailBridgeHandler(detail);
  }

  @Override
  public void handler(String data, CallBackFunction function) {
    detail.setWebViewHeight(data, function);
  }
}
