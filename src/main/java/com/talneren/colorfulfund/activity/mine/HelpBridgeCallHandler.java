/*
 * Passes a bridge call's raw data string and callback unchanged to ZRActivityHelp.jumpToQQ, so any
 * parsing of the data and any reply through the callback happen in the activity.
 */
package com.talneren.colorfulfund.activity.mine;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class HelpBridgeCallHandler implements BridgeHandler {
    private final ZRActivityHelp activity;

    private HelpBridgeCallHandler(ZRActivityHelp activity) {
        this.activity = activity;
    }

    public static BridgeHandler create(ZRActivityHelp activity) {
        return new HelpBridgeCallHandler(activity);
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        activity.jumpToQQ(data, callback);
    }
}
