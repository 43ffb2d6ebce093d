package bridges;

import app.bridge.BridgeMethod;

import com.drabelia.android.syleVex.TalsaTix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview.setPhysicalBackButton {behavior}: what the back key does on this page, "backOrClose",
 * "close" or "none".
 */
public final class FirstDefaultBridge extends BridgeMethod {
    @Override
    public String getNamespace() {
        return "webview";
    }

    @Override
    public String getCommand() {
        return "setPhysicalBackButton";
    }

    @Override
    public void handler(TalsaTix talsaTix, String namespace, String command, String params, String callbackId) throws JSONException {
        talsaTix.setPhysicalBackBehavior(new JSONObject(params).optString("behavior"), 1);
    }
}
