/*
 * Passes a bridge call's raw data string and callback unchanged to ZRActivityHelp.goBack, so
 * parsing the data and answering through the callback are the activity's job.
 */
package com.talneren.colorfulfund.activity.mine;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class HelpBridgeRequestHandler implements BridgeHandler {
    private final ZRActivityHelp activity;

    private HelpBridgeRequestHandler(ZRActivityHelp activity) {
        this.activity = activity;
    }

    public static BridgeHandler create(ZRActivityHelp activity) {
        return new HelpBridgeRequestHandler(activity);
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        activity.goBack(data, callback);
    }
}
