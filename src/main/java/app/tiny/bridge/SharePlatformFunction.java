/*
 * Shares the given URL to the given platform through SharePlatformHelper. With no param, both
 * values are passed as null. A default result is returned either way.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;
import app.common.SharePlatformHelper;
import app.feed.model.PlatformUrl;

import com.drabelia.android.syleVex.TalsaTix;

public final class SharePlatformFunction extends BaseWebFunction<PlatformUrl> {

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, PlatformUrl param, String callbackId) {
        String platform = param == null ? null : param.platform;
        String url = param == null ? null : param.url;
        SharePlatformHelper.sharePlatform(platform, url);
        BridgeResult r = BridgeResult.Companion.createDefault();
        callBackFunction(webView, r, namespace, command, null, callbackId);
    }

    @Override
    public String commandName() {
        return "tinySharePlatform";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
