// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, no registry serves it).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Each page gets window.WebViewJavascriptBridge.callHandler(name, data, callback), running the handler registered as name. */
public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(h,d,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + "_jsbridge.callHandler(h,d==null||typeof d=='string'?d:JSON.stringify(d),id);},"
            + "_handleMessageFromNative:function(id,r){var cb=cbs[id];delete cbs[id];if(cb)cb(r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "_jsbridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    /** Called by the page's script (on a binder thread); the handler runs on the UI thread. */
    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A name with no registered handler is dropped here and its callback never fires,
            // whereas JsBridge's own BridgeWebView hands such a call to its default handler.
            BridgeHandler handler = handlers.get(name);
            if (handler != null) handler.handler(data, response -> {
                if (!callbackId.isEmpty()) evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")", null);
            });
        });
    }
}
