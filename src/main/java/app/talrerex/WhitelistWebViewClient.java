/*
 * WebView client that decides which URLs the app takes over instead of loading, and reports load
 * start and end to a launch tracker plugin. It also serves plain-http resources from listed hosts
 * by fetching their https form itself. shouldInterceptRequest tries that fetch first and falls
 * back to default handling whenever it yields null. Host checks use a lazily built set, while URL
 * checks use fixed prefixes.
 */
package app.talrerex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.utils.ShareBackLinkChecker;
import app.utils.StringUtils;

import app.webview.TalsaTixClient;

import app.pair.Lazy;
import app.pair.LazyFactory;
import app.pair.KotlinResult;
import app.pair.ExceptionsKt;
import kotlin.text.StringsKt;
import kotlin.collections.SetsKt;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.drabelia.tiny.webview.landingpage.TalreRexLandingActivity;
import com.velbeno.utility.plugin.PluginManager;

import talsatix.TalreRexIntents;

import tv3.UrlHelper;

import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

public final class WhitelistWebViewClient extends TalsaTixClient {

    /**
     * Built on the first getAllowedHosts call and reused afterwards.
     */
    public final Lazy allowedHostsLazy = LazyFactory.lazy(
            WhitelistWebViewClient::createAllowedHosts
    );


    public static final Set<String> createAllowedHosts() {
        return SetsKt.setOf(new String[]{
                "cdn-one.example"
                , "cdn-two.example"
        });
    }

    public final Set<String> getAllowedHosts() {
        return (Set<String>) allowedHostsLazy.getValue();
    }

    public WhitelistWebViewClient(TalsaTix talsaTix) {
        super(talsaTix);
    }

    /**
     * Case-sensitive prefix match on the full URL, so only plain http URLs of these hosts pass.
     */
    public final boolean isAllowedUrl(String str) {
        return StringsKt.startsWith(str, "http://cdn-one.example", false)
                || StringsKt.startsWith(str, "http://cdn-two.example", false)
                || StringsKt.startsWith(str, "http://svc-one.example", false)
                || StringsKt.startsWith(str, "http://svc-two.example", false)
                || StringsKt.startsWith(str, "http://svc-three.example", false);
    }

    public final boolean isAllowedHost(String str) {
        // Null or empty hosts are rejected before the set lookup.
        if ((str != null && str.length() != 0 ? 0 : 1) != 0) {
            return false;
        }
        // A "*" entry in the set would allow every host.
        if (!getAllowedHosts().contains("*") && !getAllowedHosts().contains(str)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean shouldHandleUrl(WebView view, String str) {
        // In TalreRexHomeActivity the WebView loads everything. In other activities, except the
        // landing one, only non-http(s) URLs are taken over.
        Activity activity = ShareBackLinkChecker.findActivity(view != null ? view.getContext() : null);
        if (activity instanceof TalreRexHomeActivity) {
            return false;
        } else if (!(activity instanceof TalreRexLandingActivity)) {
            return !URLUtil.isNetworkUrl(str);
        } else {
            // In the landing activity, a URL that resolves to an intent is started as an activity
            // and reported handled, even when no context is available to start it.
            Intent intent = TalreRexIntents.resolveOpenIntent(str, UrlHelper.resolveReferrer(view != null ? view.getUrl() : null, str), false, null, 12);
            if (intent != null) {
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        context.startActivity(intent);
                    }
                }
                return true;
            }
            // Without an intent, only non-http(s) URLs return true.
            return !URLUtil.isNetworkUrl(str);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The tracker end event fires after the superclass has handled the finish and before the
        // home activity is told.
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onWebViewLoadUrlEnd();
        Activity activity = ShareBackLinkChecker.findActivity(webView != null ? webView.getContext() : null);
        if (activity instanceof TalreRexHomeActivity) {
            ((TalreRexHomeActivity) activity).onPageFinished(webView, str);
        }
    }

    // Serves whitelisted plain-http resources by fetching them over https.
    public final WebResourceResponse createWhitelistResponse(String url) {
        if (url == null) {
            return null;
        }
        if (!StringsKt.startsWith(url, "http://", false)) {
            return null;
        }
        Object hostResult;
        try {
            // A parsing failure leaves host null instead of throwing.
            hostResult = KotlinResult.constructor_impl(Uri.parse(url).getHost());
        } catch (Throwable th) {
            hostResult = KotlinResult.constructor_impl(ExceptionsKt.createFailure(th));
        }
        String host = (String) (KotlinResult.isFailure_impl(hostResult) ? null : hostResult);
        // Literal IP hosts are never fetched over https here.
        if (StringUtils.isIpAddress(host)) {
            return null;
        }
        Object responseResult;
        try {
            WebResourceResponse response;
            // Proceeds when either the host is in the set or the URL matches a prefix, so a null
            // host can still pass through isAllowedUrl.
            if (!isAllowedHost(host) && !isAllowedUrl(url)) {
                response = null;
            } else {
                String httpsUrl = StringsKt.replace(url, "http://", "https://", false);
                URLConnection connection = new URL(httpsUrl).openConnection();
                // getContentType connects and waits for the response headers; WebView calls
                // shouldInterceptRequest on a background thread.
                String contentType = connection.getContentType();
                // Example: a content type of text/html; charset="UTF-8" gives MIME text/html and
                // charset UTF-8 with the quotes removed. A null content type leaves both null.
                String[] parts = contentType != null ? contentType.split(";") : new String[]{null};
                String charset = null;
                // Index 0 is the MIME type; among the later parameters, the last charset= entry
                // wins.
                for (int i = 1; i < parts.length; i++) {
                    String param = parts[i].trim();
                    if (param.regionMatches(true, 0, "charset=", 0, 8)) {
                        charset = param.substring(8).trim().replace("\"", "");
                    }
                }
                response = new WebResourceResponse(parts[0] != null ? parts[0].trim() : null, charset,
                        connection.getInputStream());
            }
            responseResult = KotlinResult.constructor_impl(response);
        } catch (Throwable th) {
            responseResult = KotlinResult.constructor_impl(ExceptionsKt.createFailure(th));
        }

        // Any exception, such as a network or I/O error, returns null, so the request falls back
        // to default handling.
        if (KotlinResult.isFailure_impl(responseResult)) {
            return null;
        }
        return (WebResourceResponse) responseResult;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        WebResourceResponse createWhitelistResponse = createWhitelistResponse(str);
        return createWhitelistResponse == null ? super.shouldInterceptRequest(webView, str) : createWhitelistResponse;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // The tracker start event fires after the superclass has processed the page start.
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onWebViewLoadUrlStart();
    }
}
