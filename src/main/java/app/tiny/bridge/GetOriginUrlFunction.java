/*
 * Replies with the origin URL that was stored as a tag on the web view under the landing
 * activity's key. The URL is placed in the result message with result 1.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;

import com.drabelia.android.syleVex.TalsaTix;
import kotlin.Unit;
import com.velbeno.drabelia.tiny.webview.landingpage.TalreRexLandingActivity;

public final class GetOriginUrlFunction extends BaseWebFunction<Unit> {

    public void sendOriginUrl(TalsaTix webView, String namespace, String command, String callbackId) {
        Object originUrl = webView.getTag(TalreRexLandingActivity.Companion.getTagKeyOriginUrl());
        // Null is checked first so it gets its own code, 125006. Every other non-String tag value
        // falls through to 125005.
        if (originUrl == null) {
            generateErrorResult(webView, namespace, command, 125006, "originUrl null", callbackId);
            return;
        }
        if (!(originUrl instanceof String)) {
            generateErrorResult(webView, namespace, command, 125005, "originUrl isn't string", callbackId);
            return;
        }
        BridgeResult bridgeResult = new BridgeResult();
        bridgeResult.mResult = 1;
        bridgeResult.mMessage = (String) originUrl;
        callBackFunction(webView, bridgeResult, namespace, command, null, callbackId);
    }

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, Unit param, String callbackId) {
        sendOriginUrl(webView, namespace, command, callbackId);
    }

    @Override
    public String commandName() {
        return "getOriginUrl";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
