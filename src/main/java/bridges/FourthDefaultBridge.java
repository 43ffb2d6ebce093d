/*
 * Reports the page's load state back to the page through the asynchronous bridge. handle builds a
 * default result and puts the state text in its message.
 */
package bridges;

import app.bridge.AsyncBridgeFunction;
import app.bridge.BridgeResult;

import com.drabelia.android.syleVex.TalsaTix;

/**
 * webview.getPageLoadStatus: "finished" once the page has loaded, else "loading".
 */
public final class FourthDefaultBridge extends AsyncBridgeFunction {
    @Override
    public String getNamespace() {
        return "webview";
    }

    @Override
    public String getCommand() {
        return "getPageLoadStatus";
    }

    @Override
    public boolean shouldOnMainThread() {
        return true;
    }

    @Override
    public BridgeResult handle(TalsaTix talsaTix, String params) {
        BridgeResult result = BridgeResult.Companion.createDefault();
        // The state is read on every call, so a page that polls during loading sees "loading"
        // until the container reports the load finished.
        result.mMessage = talsaTix.isPageLoadFinished() ? "finished" : "loading";
        return result;
    }
}
