/*
 * Reports whether TinyAuthStore holds a logged-in user. A logged-in user gets result and business
 * code 1 with no message. Otherwise the reply carries 0 and "not login", the same text passed as
 * the extra callback argument.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.auth.TinyAuthStore;
import app.bridge.BridgeResult;

import com.drabelia.android.syleVex.TalsaTix;
import kotlin.Unit;

public final class LoginStatusFunction extends BaseWebFunction<Unit> {
    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, Unit param, String callbackId) {
        if (TinyAuthStore.isLoggedIn()) {
            BridgeResult r = new BridgeResult();
            r.mResult = 1;
            r.setBusinessCode(1);
            callBackFunction(webView, r, namespace, command, null, callbackId);
        } else {
            BridgeResult r = new BridgeResult();
            r.mResult = 0;
            r.mMessage = "not login";
            r.setBusinessCode(0);
            callBackFunction(webView, r, namespace, command, "not login", callbackId);
        }
    }

    @Override
    public String commandName() {
        return "loginStatus";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
