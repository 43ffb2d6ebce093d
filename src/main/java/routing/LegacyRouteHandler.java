package routing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.route.ChainParams;
import app.route.Interceptor2;
import app.route.RouteResult;
import app.system.AppEnvironment;

import talsatix.TalreRexIntents;

/**
 * The app's own links, kwai:// and ikwai://: "webview?url=" opens that url on the landing page,
 * any other goes to the home page, whose script reads it. A web link goes to the landing page
 * when the chain asks for it (useReplacedUrl); other links are not routed here.
 */
public final class LegacyRouteHandler implements Interceptor2 {
    private static final String NAME = "LegacyRouteHandler";

    @Override
    public RouteResult intercept(InterceptorChainContext chain) {
        ChainParams params = chain.getParams();
        Uri uri = params.getUri();
        String scheme = uri.getScheme();
        if (!"kwai".equalsIgnoreCase(scheme) && !"ikwai".equalsIgnoreCase(scheme)) {
            boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            Intent landing = web && params.getUseReplacedUrl() ? TalreRexIntents.buildLandingIntent(params.getUriString(), true, params.getExtraParams()) : null;
            return new RouteResult(landing, NAME);
        }
        String url = uri.isHierarchical() ? uri.getQueryParameter("url") : null;
        if ("webview".equals(uri.getHost()) && url != null && !url.isEmpty()) {
            return new RouteResult(TalreRexIntents.buildLandingIntent(url, params.getUseReplacedUrl(), params.getExtraParams()), NAME);
        }
        Context context = AppEnvironment.getServiceInstance().getAppContext();
        Intent intent = TalreRexIntents.buildForYouIntent(context, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return new RouteResult(intent, NAME);
    }
}
