/*
 * Turns a URL string into an Intent by parsing it to a Uri and running it through an interceptor
 * chain. The chain's handler list is built once, in the static initializer, and holds only
 * LegacyRouteHandler. A null at either step means the URL was not routed.
 */
package talsatix;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.pair.ExceptionsKt;
import app.pair.KotlinResult;

import app.route.ChainParams;
import app.route.Interceptor2;
import app.route.RealInterceptorChain;
import app.route.RouteResult;

import routing.LegacyRouteHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class LinkIntentFactory {
    public static final LinkIntentFactory INSTANCE;
    public static final ArrayList<Interceptor2> routeHandlers;

    static {
        LinkIntentFactory instance = null;
        ArrayList<Interceptor2> handlers = new ArrayList<>();
        // Every chain made by createRouter receives this same shared list.
        handlers.add(new LegacyRouteHandler());
        routeHandlers = handlers;
        INSTANCE = instance;
    }

    public static final Uri parseUri(String url) {
        Uri uri = null;
        if (!TextUtils.isEmpty(url)) {
            Object result;
            try {
                // Uri.parse errors are caught as a failure result, so an unparsable URL gives null
                // instead of throwing; a null or empty URL skips parsing entirely.
                result = KotlinResult.constructor_impl(Uri.parse(url));
            } catch (Throwable e) {
                result = KotlinResult.constructor_impl(ExceptionsKt.createFailure(e));
            }
            Throwable th = KotlinResult.exceptionOrNull_impl(result);
            if (th != null) {
                th.getMessage();
            }
            if (!KotlinResult.isFailure_impl(result)) {
                uri = (Uri) result;
            }
        }
        return uri;
    }

    public static final RealInterceptorChain createRouter(ChainParams chainParams) {
        return new RealInterceptorChain(0, routeHandlers, chainParams);
    }

    public static final Intent buildRouteIntent(String url, boolean useOriginUrl, HashMap<String, String> extraParams) {
        Uri uri = parseUri(url);
        if (uri == null) {
            return null;
        }
        // The routing options and extra parameters reach the handlers inside ChainParams.
        RouteResult result = createRouter(new ChainParams(uri, useOriginUrl, extraParams)).proceed();
        result.getInterceptorName();
        return result.getIntent();
    }
}
