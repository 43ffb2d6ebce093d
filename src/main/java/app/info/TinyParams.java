/*
 * Fills the maps that TinyRequests turns into the startup request: defaultHeaders supplies the
 * HTTP headers, putAuthParams the form fields and putCommonParams the URL query.
 */
package app.info;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import net.ellazo.AppVersion;
import net.ellazo.CommonParams;
import app.auth.TinyAuthStore;
import safemode.report.SafeModeConfig;
import app.system.AppEnvironment;
import app.system.SystemInfo;

public final class TinyParams {
    /**
     * A new map each call. X-REQUESTID is the number of milliseconds since boot at the time of the
     * call, so it differs between calls made in different milliseconds.
     */
    public static final Map<String, String> defaultHeaders() {
        Map<String, String> map = new ArrayMap<>();
        map.put("User-Agent", "sample-android");
        map.put("X-REQUESTID", String.valueOf(SystemClock.elapsedRealtime()));
        map.put("Connection", "keep-alive");
        return map;
    }

    /**
     * os and client_key are always set. The four session values are added only in debug mode and
     * each only when non-empty, so a missing one is left out rather than sent blank.
     */
    public static final void putAuthParams(SafeModeConfig config, Map<String, String> params) {
        params.put("os", "android");
        params.put("client_key", "YOUR_CLIENT_KEY");
        if (config.isDebugMode()) {
            String value;
            if (!TextUtils.isEmpty(value = config.getAppId())) {
                params.put("token", value);
            }

            if (!TextUtils.isEmpty(value = config.getSessionId())) {
                params.put("client_salt", value);
            }

            if (!TextUtils.isEmpty(value = config.getAppKey())) {
                params.put("passToken", value);
            }

            if (!TextUtils.isEmpty(value = config.getSubBiz())) {
                params.put("kwaipro.api_st", value);
            }
        }

    }

    public static final void putCommonParams(Map params, SafeModeConfig config, String scene) {
        params.put("ver", AppVersion.majorVersion);
        params.put("sys", AppEnvironment.releaseName);
        params.put("c", config.getChannel());
        TinyAuthStore authStore = TinyAuthStore.INSTANCE;
        // ud is sent only for a logged-in user.
        if (TinyAuthStore.isLoggedIn()) {
            params.put("ud", TinyAuthStore.getId());
        }

        // In safe mode the network lookups are skipped and fixed placeholders are sent; otherwise
        // a lookup that throws falls back to a blank net and egid.
        if (config.isSafeModeEnabled()) {
            params.put("oc", "UNKNOWN");
            params.put("net", "");
            params.put("egid", "");
        } else {
            try {
                params.put("net", CommonParams.getLocalIp());
                params.put("egid", AppEnvironment.extraInfo);
            } catch (Throwable e) {
                params.put("net", "");
                params.put("egid", "");
            }
        }

        params.put("did", config.getDeviceId());
        params.put("mod", AppEnvironment.deviceModel);
        String testBuild;
        // app is "1" for a test build and "0" otherwise.
        if (AppEnvironment.getServiceInstance().isTestBuild()) {
            testBuild = "1";
        } else {
            testBuild = "0";
        }

        params.put("app", testBuild);
        params.put("time_zone", CommonParams.getTimeZoneName());
        params.put("appver", AppEnvironment.appVersionName);
        params.put("mcc", SystemInfo.getCachedSimOperator(AppEnvironment.getApplication()));
        params.put("kpn", "SAMPLE");
        params.put("pkg", AppEnvironment.mainProcessName);
        params.put("kpf", "ANDROID_PHONE");
        params.put("abi", AppEnvironment.abiSupplier.get());
        CommonParams.addAuthParams(params);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("kwai_tiny_type", String.valueOf(AppEnvironment.connectionState));
        // requestScene holds the caller's scene; TinyRequests passes "requestConfig".
        params.put("requestScene", scene);
    }
}
