/*
 * Handles a web-page bridge request, registered as namespace "webview" and command "open", that
 * asks the app to open a URL. handle passes the request to openUrl, which checks the parameters,
 * turns the url into an Intent, starts it from the activity found for the web view, and reports
 * back under callbackId. Each failed check reports an error code and message, then returns before
 * an intent is started.
 */
package app.tiny.bridge;

import com.google.gson.JsonElement;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import json.EventParams;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ShareBackLinkChecker;

import com.drabelia.android.syleVex.TalsaTix;

import java.util.Arrays;

import talsatix.TalreRexIntents;

public final class OpenUrlFunction extends BaseWebFunction<EventParams> {

    public void openUrl(TalsaTix webView, String namespace, String command, EventParams param, String callbackId) {
        boolean haveParam = param != null;
        if (!haveParam) {
            generateErrorResult(webView, namespace, command, 125006, "param null", callbackId);
            return;
        }

        JsonElement data = param.get("data");
        // A "data" key that is present but JSON null is rejected; a missing "data" key passes.
        if (data != null && data.isJsonNull()) {
            generateErrorResult(webView, namespace, command, 125007, "data in param null", callbackId);
            return;
        }

        JsonElement urlElement = param.get("url");
        String url = urlElement == null ? null : urlElement.getAsString();
        // Covers both a missing "url" key and an empty string; both report 125007.
        if (TextUtils.isEmpty(url)) {
            String message = String.format("The Input [%s] can NOT be null.", Arrays.copyOf(new Object[]{url}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            generateErrorResult(webView, namespace, command, 125007, message, callbackId);
            return;
        }

        // A null result means the URL gave no intent; that is reported as 125002.
        Intent intent = TalreRexIntents.resolveOpenIntent(url, true, false, null, 12);
        if (intent == null) {
            generateErrorResult(webView, namespace, command, 125002, "can't create intent from given url: " + url, callbackId);
            return;
        }
        Activity activity = ShareBackLinkChecker.getActivity(webView);
        // With no activity the intent is not started, but success is still reported below.
        if (activity != null) {
            activity.startActivity(intent);
        }
        generateSuccessResult(webView, namespace, command, callbackId);
    }

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, EventParams param, String callbackId) {
        // The given activity is not used; openUrl looks up its own activity from the web view.
        openUrl(webView, namespace, command, (EventParams) param, callbackId);
    }

    @Override
    public String commandName() {
        return "open";
    }

    @Override
    public String namespaceName() {
        return "webview";
    }
}
