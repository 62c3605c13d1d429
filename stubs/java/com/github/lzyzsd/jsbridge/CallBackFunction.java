// Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd:jsbridge, no registry serves it).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
