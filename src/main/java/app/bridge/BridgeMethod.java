package app.bridge;

import com.drabelia.android.syleVex.TalsaTix;

import org.json.JSONException;

/**
 * One JS command, found by namespace and command. handler runs it for one page call.
 */
public abstract class BridgeMethod {

    public abstract String getNamespace();

    public abstract String getCommand();

    public String getBridgeType() {
        return "default";
    }

    /**
     * True when the bridge sends the result of the run to the page; methods that answer by
     * themselves return false.
     */
    public boolean needCallback() {
        return true;
    }

    public boolean shouldOnMainThread() {
        return false;
    }

    public boolean shouldOnWorkerThread() {
        return false;
    }

    public abstract void handler(TalsaTix talsaTix, String namespace, String command, String params, String callbackId) throws JSONException;
}
