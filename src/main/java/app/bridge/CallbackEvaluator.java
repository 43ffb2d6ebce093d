/*
 * Runnable that delivers one bridge reply to the page by calling the global __yodaBridgeCallback__
 * with the callback id and the JSON, then tells the request that it was evaluated.
 * WebBridgeHandler.evalCallback posts it to the UI thread.
 */
package app.bridge;

import com.drabelia.android.syleVex.TalsaTix;

import java.util.Arrays;

import org.json.JSONObject;

public final class CallbackEvaluator implements Runnable {
    public final TalsaTix view;
    public final String callbackId;
    public final String json;
    public final BridgeRequest request;

    @Override
    public final void run() {
        TalsaTix talsaTix = this.view;
        // JSONObject.quote turns the id into a JS string literal; json is inserted as is, so it
        // must already be valid JS.
        String format = String.format("typeof __yodaBridgeCallback__ === 'function' && __yodaBridgeCallback__(%s, %s)", Arrays.copyOf(new Object[]{JSONObject.quote(this.callbackId), this.json}, 2));
        talsaTix.executeJavascript(format);
        BridgeRequest bridgeRequest = this.request;
        if (bridgeRequest != null) {
            bridgeRequest.onEvaluated();
        }
    }

    public CallbackEvaluator(TalsaTix talsaTix, String callbackId, String json, BridgeRequest bridgeRequest) {
        this.view = talsaTix;
        this.callbackId = callbackId;
        this.json = json;
        this.request = bridgeRequest;
    }
}
