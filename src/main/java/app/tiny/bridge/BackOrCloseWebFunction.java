/*
 * Handles the back-or-close command for the web page. When allowed, it steps back in the web
 * view's history. Otherwise, on a share-back link, it closes the top page of PageStack. A default
 * result is returned through callBackFunction after either branch, and also when neither branch
 * acts.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;
import app.talrerex.PageStack;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ShareBackLinkChecker;
import app.webview.YodaBootstrap;
import app.webview.YodaConfig;
import app.webview.error.StatusBarHelper;

import callback.Releasable;

import com.drabelia.android.syleVex.TalsaTix;

public final class BackOrCloseWebFunction extends BaseWebFunction<BackOrCloseParams> {


    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, BackOrCloseParams param, String callbackId) {
        // True only when param is absent or closeWeb is explicitly false. A true or null closeWeb
        // skips history navigation.
        boolean isCloseWeb = param == null || Boolean.FALSE.equals(param.getCloseWeb());
        if (isCloseWeb && webView.canGoBack()) {
            webView.goBack();
        } else if (ShareBackLinkChecker.isShareBackLink(activity)) {
            Releasable releasable = PageStack.getInstance().getTopPage();
            if (releasable != null) {
                YodaConfig config = YodaBootstrap.getConfig();
                // The status bar is updated only when a config exists and its title mode is
                // exactly "none". A missing config compares null and skips the update.
                boolean equal = Intrinsics.areEqual("none", config != null ? config.getTitleMode() : null);
                if (equal) {
                    StatusBarHelper.update(activity.getWindow(), true);
                }
                releasable.close();
            }
        }
        BridgeResult r = BridgeResult.Companion.createDefault();
        callBackFunction(webView, r, namespace, command, null, callbackId);
    }

    @Override
    public String commandName() {
        return "tinyBackOrCloseWeb";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }

}
