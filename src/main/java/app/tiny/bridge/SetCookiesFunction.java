/*
 * Saves whatever cookie params the page sends under the "web_cookies" preference, using the
 * params' toString form. A missing param stores null. A default result is then returned.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;
import app.common.TinyPrefs;
import json.EventParams;

import com.drabelia.android.syleVex.TalsaTix;

public final class SetCookiesFunction extends BaseWebFunction<EventParams> {


    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, EventParams param, String callbackId) {
        TinyPrefs.putStringPref("web_cookies", param != null ? param.toString() : null);
        BridgeResult r = BridgeResult.Companion.createDefault();
        callBackFunction(webView, r, namespace, command, null, callbackId);
    }

    @Override
    public String commandName() {
        return "tinySetCookies";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
