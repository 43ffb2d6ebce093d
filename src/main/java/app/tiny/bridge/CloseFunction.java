/*
 * Handles the webview close command. It optionally forwards a data payload as a "resume" event
 * through EventCenter, replies success, and then finishes the activity that owns the web view. A
 * missing param is rejected with error 125007.
 */
package app.tiny.bridge;

import com.google.gson.JsonElement;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.event.EventCenter;
import json.EventParams;
import app.utils.ShareBackLinkChecker;

import com.drabelia.android.syleVex.TalsaTix;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloseFunction extends BaseWebFunction<EventParams> {

    public void closePage(TalsaTix webView, String namespace, String command, EventParams param, String callbackId) {
        try {
            if (param == null) {
                generateErrorResult(webView, namespace, command, 125007, "paramInvalid", callbackId);
                return;
            }
            // Only a present "data" key produces the resume event. Without it, the page still
            // closes.
            JsonElement data = param.get("data");
            if (data != null) {
                JSONObject eventData = new JSONObject();
                eventData.put("data", data);
                EventCenter.getInstance().post("resume", eventData);
            }
            // The reply is sent before finish is called, while the web view's activity is still
            // running.
            generateSuccessResult(webView, namespace, command, callbackId);
            Activity activity = ShareBackLinkChecker.getActivity(webView);
            if (activity != null) {
                activity.finish();
            }
        } catch (JSONException e) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, EventParams param, String callbackId) {
        closePage(webView, namespace, command, (EventParams) param, callbackId);
    }

    @Override
    public String commandName() {
        return "close";
    }

    @Override
    public String namespaceName() {
        return "webview";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original JSONException propagates unchanged and
        // unwrapped.
        throw (T) thrown;
    }
}
