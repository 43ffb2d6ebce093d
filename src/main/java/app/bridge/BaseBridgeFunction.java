package app.bridge;

import com.drabelia.android.syleVex.TalsaTix;

import json.JsonUtils;

/**
 * A page function that answers the page itself, through the view's bridge, once its work is
 * done; the bridge sends nothing after handler returns.
 */
public abstract class BaseBridgeFunction extends BridgeHandler {

    @Override
    public boolean needCallback() {
        return false;
    }

    public void generateErrorResult(TalsaTix webView, String namespace, String command, int code, String message, String callbackId) {
        callBackFunction(webView, BridgeResult.Companion.create(code, message), namespace, command, message, callbackId);
    }

    public void generateSuccessResult(TalsaTix webView, String namespace, String command, String callbackId) {
        callBackFunction(webView, BridgeResult.Companion.createDefault(), namespace, command, null, callbackId);
    }

    /**
     * Sends the result to the page as JSON; a message is put in the result when it has none.
     */
    public void callBackFunction(TalsaTix webView, BridgeResult result, String namespace, String command, String message, String callbackId) {
        WebBridgeHandler bridge = webView != null ? webView.getTinyJSBridge() : null;
        if (bridge == null) {
            return;
        }
        if (result.mMessage == null && message != null) {
            result.mMessage = message;
        }
        bridge.dispatchCallback(callbackId, JsonUtils.instance.toJson(result), new BridgeRequest(namespace, command, null, callbackId));
    }
}
