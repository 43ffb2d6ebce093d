/*
 * Builds the Intents used to open links: web pages in the home activity through the urlToLoad
 * extra, landing pages in a dedicated activity, and arbitrary URLs. Arbitrary URLs are first
 * offered to LinkIntentFactory's router and otherwise parsed as intent URIs and matched against
 * installed activities. A hierarchical source Uri is kept under key_ikwai_uri, both as an extra
 * and as the data. It is read back from the extra first and from the data's query second.
 */
package talsatix;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.pair.ExceptionsKt;
import kotlin.text.StringsKt;
import app.pair.KotlinResult;
import app.system.AppEnvironment;

import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.drabelia.tiny.webview.landingpage.TalreRexLandingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TalreRexIntents {
    private static final String IKWAI_URI_KEY = "key_ikwai_uri";
    private static final String FOR_YOU_URL = "https://www.tinyvideo.example/tiny/foryou?hyId=tinyPackage&loginForceNotReload=1";

    public static final void clearIkwaiUri(Intent intent) {
        if (intent != null) {
            // An empty string rather than removal stops getIntentParam from falling back to the
            // data Uri's query, so after clearing, getIkwaiUri returns "".
            intent.putExtra(IKWAI_URI_KEY, "");
        }
    }

    public static final String getIkwaiUri(Intent intent) {
        // A null intent gives "", but a non-null one can still give null when neither the extra
        // nor a query parameter exists.
        return intent == null ? "" : getIntentParam(intent, IKWAI_URI_KEY);
    }

    public static final Intent buildForYouIntent(Context context, Uri uri) {
        return buildWebIntent(context, FOR_YOU_URL, uri);
    }

    public static final String getIntentParam(Intent intent, String name) {
        String param = intent.getStringExtra(name);
        return param != null ? param : getQueryParam(intent.getData(), name);
    }

    public static final String getQueryParam(Uri uri, String name) {
        // Opaque URIs such as mailto:x are filtered out because Uri.getQueryParameter throws on
        // them.
        return uri == null || uri.isOpaque() || !uri.isHierarchical()
                ? null
                : uri.getQueryParameter(name);
    }

    public static final Intent buildWebIntent(Context context, String url, Uri uri) {
        Intent intent = new Intent(context, TalreRexHomeActivity.class).putExtra("urlToLoad", url);
        // A null or non-hierarchical Uri is dropped, so the intent then carries only urlToLoad.
        if (uri != null && uri.isHierarchical()) {
            intent.putExtra(IKWAI_URI_KEY, uri.toString());
            intent.setData(uri);
        }

        return intent;
    }

    public static final Intent buildLandingIntent(String url, boolean openFromMedia,
            HashMap<String, String> pageState) {
        if (url == null) {
            return null;
        }
        // The top activity is preferred as the context, and the app context is the fallback.
        ContextWrapper ctx = AppEnvironment.getServiceInstance().getTopActivity();
        if (ctx == null) {
            ctx = AppEnvironment.getServiceInstance().getAppContext();
        }
        Intent intent;
        // Only an exact match with the for-you URL goes to the home activity; anything else opens
        // the landing activity with the URL and the openFromMedia flag.
        if (TextUtils.equals(url, FOR_YOU_URL)) {
            intent = buildForYouIntent(ctx, null);
        } else {
            intent = new Intent()
                    .setPackage(AppEnvironment.getServiceInstance().getAppContext().getPackageName())
                    .setAction(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setClass(ctx, TalreRexLandingActivity.class);
            intent.putExtra("key_tiny_landing_origin_url", url);
            intent.putExtra("INTENT_KEY_USE_ORIGIN_URL", openFromMedia);
        }
        // pageState is attached on both branches.
        intent.putExtra("INTENT_KEY_EXTRA_PARAMS", pageState);
        return intent;
    }

    public static final Intent resolveOpenIntent(String url, boolean allowExternalApp,
            boolean useOriginUrl, HashMap<String, String> pageState) {
        if (url == null) {
            return null;
        }
        // A routed intent wins outright; only unrouted URLs are parsed below as intent or
        // android-app URIs.
        Intent routeIntent = LinkIntentFactory.INSTANCE.buildRouteIntent(url, useOriginUrl,
                pageState);
        if (routeIntent != null) {
            return routeIntent;
        }
        Object targetIntent;
        try {
            targetIntent = KotlinResult.constructor_impl(
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME | Intent.URI_ANDROID_APP_SCHEME));
        } catch (Throwable th) {
            // A malformed URI becomes a failure result and then null, so bad input returns null
            // rather than throwing.
            targetIntent = KotlinResult.constructor_impl(ExceptionsKt.createFailure(th));
        }
        boolean excep = KotlinResult.isFailure_impl(targetIntent);

        if (excep) {
            targetIntent = null;
        }

        Intent targetIntent2 = (Intent) targetIntent;
        if (targetIntent2 == null) {
            return null;
        }
        // The parsed intent is normalised to VIEW, its selector is removed and all URI permission
        // grant flags are cleared, so a link cannot carry grants through to its target.
        targetIntent2.setAction(Intent.ACTION_VIEW);
        targetIntent2.setSelector(null);
        targetIntent2.setFlags(targetIntent2.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category.
        Iterable<ResolveInfo> resolveIntents = AppEnvironment.getServiceInstance().getAppContext().getPackageManager().queryIntentActivities(targetIntent2, PackageManager.MATCH_DEFAULT_ONLY);
        // Only exported activities can be started from here
        ArrayList<ResolveInfo> resolveIntents2 = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveIntents) {
            if ((resolveInfo != null ? resolveInfo.activityInfo : null) != null ? resolveInfo.activityInfo.exported : false) {
                resolveIntents2.add(resolveInfo);
            }
        }
        String packageName = AppEnvironment.getServiceInstance().getAppContext().getPackageName();
        boolean isIntentScheme = false;
        boolean isInAppActivity = false;
        Iterator<ResolveInfo> itf = resolveIntents2.iterator();
        while (itf.hasNext()) {
            ResolveInfo resolveInfo = itf.next();
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (TextUtils.equals(activityInfo != null ? activityInfo.packageName : null, packageName)) {
                if (StringsKt.startsWith(url, "intent://", false)) {
                    isIntentScheme = true;
                    continue;
                }
                targetIntent2.setClassName(packageName, resolveInfo.activityInfo.name);
                isInAppActivity = true;
            }
        }
        if (isIntentScheme) {
            targetIntent2 = null;
        } else if (isInAppActivity) {
            targetIntent2.putExtra("inAppJump", true);
        } else {
            // External targets need allowExternalApp and at least one exported match; otherwise
            // the result is null.
            if (!allowExternalApp) {
                return null;
            }
            if (resolveIntents2.isEmpty()) {
                return null;
            }
        }
        return targetIntent2;
    }

    public static Intent resolveOpenIntent(
            String url,
            boolean allowExternalApp,
            boolean useOriginUrl,
            HashMap pageState,
            int defaultMask) {
        // Only bit 4 is read: with mask 6, 6 & 4 = 4 and useOriginUrl is forced to false; with
        // mask 3 it passes through unchanged.
        if ((defaultMask & 4) != 0) {
            useOriginUrl = false;
        }
        return resolveOpenIntent(url, allowExternalApp, useOriginUrl, pageState);
    }
}
