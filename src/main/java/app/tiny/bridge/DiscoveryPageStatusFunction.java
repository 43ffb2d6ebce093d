/*
 * Answers whether the discovery page is currently visible. Both outcomes report result 1 and
 * business code 1. They differ only in the text "show" or "hide", which is sent both as the
 * message and as the extra callback argument. The page must compare that text, not the result
 * code.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;
import app.playback.PlaybackStats;

import com.drabelia.android.syleVex.TalsaTix;
import kotlin.Unit;

public final class DiscoveryPageStatusFunction extends BaseWebFunction<Unit> {

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, Unit param, String callbackId) {
        if (PlaybackStats.isDiscoveryPageVisible()) {
            BridgeResult r = new BridgeResult();
            r.mResult = 1;
            r.mMessage = "show";
            r.setBusinessCode(1);
            callBackFunction(webView, r, namespace, command, "show", callbackId);
        } else {
            BridgeResult r = new BridgeResult();
            r.mResult = 1;
            r.mMessage = "hide";
            r.setBusinessCode(1);
            callBackFunction(webView, r, namespace, command, "hide", callbackId);
        }
    }

    @Override
    public String commandName() {
        return "tinyDiscoveryPageStatus";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
