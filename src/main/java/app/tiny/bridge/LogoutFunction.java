/*
 * Handles the component logout command. It logs the user out through TinyLoginFacade and then
 * replies success, ignoring any params.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.auth.TinyLoginFacade;

import com.drabelia.android.syleVex.TalsaTix;
import kotlin.Unit;

public final class LogoutFunction extends BaseWebFunction<Unit> {

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, Unit param, String callbackId) {
        TinyLoginFacade.logout2();
        generateSuccessResult(webView, namespace, command, callbackId);
    }

    @Override
    public String commandName() {
        return "logout";
    }

    @Override
    public String namespaceName() {
        return "component";
    }
}
