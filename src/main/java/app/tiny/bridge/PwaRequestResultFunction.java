/*
 * Receives the list of photo ids from a PWA request result, hands it to TinyFeedTracker, and
 * replies with a default result.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;
import app.feed.TinyFeedTracker;
import app.feed.model.PhotoIdList;

import com.drabelia.android.syleVex.TalsaTix;

public final class PwaRequestResultFunction extends BaseWebFunction<PhotoIdList> {
    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, PhotoIdList param, String callbackId) {
        if (param == null) {
            // The error uses the hard-coded "ug" namespace and "TinyPWARequestResultFunction"
            // command, which are the same values namespaceName and commandName return.
            generateErrorResult(webView, "ug", "TinyPWARequestResultFunction", 125007, "The Input parameter is invalid.", callbackId);
            return;
        }
        TinyFeedTracker.trackPhotoIds(param.photoIdList);
        BridgeResult r = BridgeResult.Companion.createDefault();
        callBackFunction(webView, r, namespace, command, null, callbackId);
    }

    @Override
    public String commandName() {
        return "TinyPWARequestResultFunction";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
