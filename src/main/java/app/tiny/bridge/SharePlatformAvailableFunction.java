/*
 * Tells the page whether the share platform it names can be used, according to
 * SharePlatformHelper.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;
import app.common.SharePlatformHelper;
import app.feed.model.PlatformUrl;

import com.drabelia.android.syleVex.TalsaTix;

public final class SharePlatformAvailableFunction extends BaseWebFunction<PlatformUrl> {

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, PlatformUrl param, String callbackId) {
        String platform = param == null ? null : param.platform;
        boolean available = SharePlatformHelper.isPlatformAvailable(platform);
        BridgeResult r = BridgeResult.Companion.createDefault();
        // The answer travels as the text "true" or "false" in the message of an otherwise default
        // result. A missing param queries a null platform.
        r.mMessage = String.valueOf(available);
        callBackFunction(webView, r, namespace, command, null, callbackId);
    }

    @Override
    public String commandName() {
        return "tinySharePlatformAvailable";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }

}
