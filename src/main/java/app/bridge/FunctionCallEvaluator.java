/*
 * Runnable that answers a bridge call by invoking a page function named by the callback id,
 * passing the JSON result, and then marks the request evaluated. The id is pasted into the script
 * unquoted, so the script runs only when isFunctionName accepts the id. onEvaluated runs either
 * way.
 */
package app.bridge;

import com.drabelia.android.syleVex.TalsaTix;

import java.util.Arrays;

public final class FunctionCallEvaluator implements Runnable {
    public final TalsaTix view;
    public final String callbackId;
    public final String json;
    public final BridgeRequest request;

    @Override
    public final void run() {
        TalsaTix talsaTix = this.view;
        // The callback id names a JS function that is called with the result
        if (isFunctionName(this.callbackId)) {
            String format = String.format("typeof %s === 'function' && %s(%s)", Arrays.copyOf(new Object[]{this.callbackId, this.callbackId, this.json}, 3));
            talsaTix.executeJavascript(format);
        }
        BridgeRequest bridgeRequest = this.request;
        if (bridgeRequest != null) {
            bridgeRequest.onEvaluated();
        }
    }

    /**
     * Accepts a dotted path of identifier-like parts: "app.onResult" passes, while "a..b", "a."
     * and "f()" fail. The split limit of -1 keeps trailing empty parts, so a trailing dot is
     * caught.
     */
    private static boolean isFunctionName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    public FunctionCallEvaluator(TalsaTix talsaTix, String callbackId, String json, BridgeRequest bridgeRequest) {
        this.view = talsaTix;
        this.callbackId = callbackId;
        this.json = json;
        this.request = bridgeRequest;
    }
}
