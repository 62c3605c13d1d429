package com.talneren.colorfulfund.activity.mine;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The bridge's raw data string and callback go to callPhone unchanged. Parsing and replying are left
 * to the activity.
 */
final class HelpBridgeActionHandler implements BridgeHandler {
    private final ZRActivityHelp activity;

    private HelpBridgeActionHandler(ZRActivityHelp activity) {
        this.activity = activity;
    }

    public static BridgeHandler create(ZRActivityHelp activity) {
        return new HelpBridgeActionHandler(activity);
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        activity.callPhone(data, callback);
    }
}
