/*
 * Reads the requested orientation from the page's JSON params and hands it to the web container as
 * a pending value.
 */
package bridges;

import app.bridge.BridgeMethod;

import com.drabelia.android.syleVex.TalsaTix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview.setVideoFullScreenOrientation {orientation}: the screen orientation the page's video
 * takes in fullscreen.
 */
public final class SecondDefaultBridge extends BridgeMethod {
    @Override
    public String getNamespace() {
        return "webview";
    }

    @Override
    public String getCommand() {
        return "setVideoFullScreenOrientation";
    }

    @Override
    public void handler(TalsaTix talsaTix, String namespace, String command, String params, String callbackId) throws JSONException {
        // getInt throws JSONException when orientation is missing or not numeric. In that case
        // nothing is set, and the exception goes to the caller of handler.
        talsaTix.setPendingVideoFullScreenOrientation(new JSONObject(params).getInt("orientation"));
    }
}
