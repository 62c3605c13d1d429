package com.talneren.colorfulfund.activity.mine;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The bridge's raw data string and callback go to loadUrl unchanged. Parsing and replying are left
 * to the activity.
 */
final class HelpBridgeLoadHandler implements BridgeHandler {
    private final ZRActivityHelp activity;

    private HelpBridgeLoadHandler(ZRActivityHelp activity) {
        this.activity = activity;
    }

    public static BridgeHandler create(ZRActivityHelp activity) {
        return new HelpBridgeLoadHandler(activity);
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        activity.loadUrl(data, callback);
    }
}
