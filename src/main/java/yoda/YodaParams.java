/*
 * Builds the nested parameter map for web pages: a "yodaBusiness" map of app and runtime details,
 * plus two cookie maps that addCookieParams adds. Each inner map passes through finalizeParams
 * before it is stored in the outer map.
 */
package yoda;

import android.text.TextUtils;

import app.common.CountryCodeHelper;
import app.common.DeviceClassifierCache;
import app.common.FissionRequestClient;
import app.common.ChannelUtils;
import app.system.SystemInfo;

import app.utils.CollectionUtils;

import app.auth.TinyAuthStore;

import app.launch.LaunchTracker;

import app.system.AppEnvironment;

import app.log3.Analytics;

import trace.TraceContext;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public final class YodaParams {
    /**
     * countryInfo is added only when non-empty and trace-context only when tracing is enabled; the
     * remaining keys are always present, several as fixed literals.
     */
    public static final HashMap buildYodaParams() {
        HashMap cookies = new HashMap<>();
        Map businessInfo = new HashMap<>();
        businessInfo.put("bucket", FissionRequestClient.getBucket());
        String country = FissionRequestClient.getCountryInfo();
        if (!TextUtils.isEmpty(country)) {
            businessInfo.put("countryInfo", country);
        }
        // The launch extras are stored as their toString() form.
        businessInfo.put("launchParams", LaunchTracker.getLaunchExtras().toString());
        if (TraceContext.isEnabled()) {
            businessInfo.put("trace-context", TraceContext.get());
        }
        businessInfo.put("pkg", AppEnvironment.mainProcessName);
        businessInfo.put("isKwaiTiny", "true");
        businessInfo.put("appName", "sampleApp");
        // The device classifier is stored as a string.
        businessInfo.put("deviceScore", String.valueOf(DeviceClassifierCache.getDeviceClassifier()));
        businessInfo.put("WebViewPreAlloc", "0");
        businessInfo.put("webviewPreloaded", "false");
        finalizeParams(businessInfo);
        cookies.put("yodaBusiness", businessInfo);
        addCookieParams(cookies);
        return cookies;
    }

    /**
     * Puts two maps into container: the normalized cookie values and a map holding a single
     * client_key entry.
     */
    public static final void addCookieParams(HashMap container) {
        HashMap params = new HashMap<>();
        String id = TinyAuthStore.getId();
        // An empty id is sent as "0"; getId must not return null, since length() is called on it.
        params.put("ud", id.length() == 0 ? "0" : id);
        params.put("sid", Analytics.logger.getSessionId());
        params.put("oc", AppEnvironment.buildChannel);
        params.put("country_code", CountryCodeHelper.getCountryIso());
        params.put("egid", AppEnvironment.extraInfo);
        // "1" when ChannelUtils.isGooglePlayChannel() holds, else "0".
        params.put("app", ChannelUtils.isGooglePlayChannel() ? "1" : "0");
        params.put("mcc", SystemInfo.getCachedSimOperator(AppEnvironment.getApplication()));
        finalizeParams(params);
        container.put("depractedKSCookies", params);
        HashMap httpOnly = new HashMap<>();
        httpOnly.put("client_key", "YOUR_CLIENT_KEY");
        container.put("depractedKSCookiesHttpOnly", httpOnly);
    }

    /**
     * Both builders call this on each inner map before storing it.
     */
    public static final void finalizeParams(Map map) {
        CollectionUtils.normalize(map);
    }
}
