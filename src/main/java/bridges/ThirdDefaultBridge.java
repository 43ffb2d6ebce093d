/*
 * Reloads the page when the page asks; namespace, params and callback id are not used.
 */
package bridges;

import app.bridge.BridgeMethod;
import app.utils.LocaleUtils;

import com.drabelia.android.syleVex.TalsaTix;

/**
 * webview.reload: loads the page again.
 */
public final class ThirdDefaultBridge extends BridgeMethod {
    @Override
    public String getNamespace() {
        return "webview";
    }

    @Override
    public String getCommand() {
        return "reload";
    }

    @Override
    public void handler(final TalsaTix talsaTix, String namespace, String command, String params, String callbackId) {
        // The reload is posted through runOnUiThread because WebView methods must be called on the
        // UI thread.
        LocaleUtils.runOnUiThread(talsaTix::reload);
    }
}
