/*
 * Gathers app, device, locale, network and session values into a request parameter map and
 * computes the request signature. addCommonParams writes its keys into the caller's map, replacing
 * existing ones, and calls addAuthParams, which adds token keys only for a logged-in user.
 * signParams turns maps into sorted "key=value" strings, joins them and passes the bytes to
 * CPU.computeSignature. ApiRequest calls addCommonParams before signParams so the signature covers
 * every added key. cachedTimeZone is static state shared by all callers without synchronization.
 */
package net.ellazo;

import android.os.Build;
import android.util.Pair;

import app.auth.TinyAuthStore;
import app.common.CountryCodeHelper;
import app.common.DeviceClassifierCache;
import app.common.FissionRequestClient;
import app.system.AppEnvironment;
import app.system.SystemInfo;
import app.utils.StringUtils;

import com.google.common.base.Charsets;
import com.velbeno.drabelia.util.CPU;
import com.velbeno.utility.NetworkUtils;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;

public class CommonParams {
    /**
     * Computed on the first call and reused afterwards; only a null or empty value triggers
     * recomputation, so a later device time zone change is not picked up.
     */
    public static String cachedTimeZone;

    public static String getLocalIp() {
        try {
            // Any exception yields "", so building the common params never fails here.
            return NetworkUtils.getNetworkName(AppEnvironment.getApplication());
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getTimeZoneName() {
        if (TextUtils.isNullOrEmpty(cachedTimeZone)) {
            TimeZone aTimeZone = TimeZone.getDefault();
            String str = "";
            try {
                // If the display name throws, str stays "" and the cached value becomes "
                // Europe/Paris". Normally it is like "CET Europe/Paris".
                str = aTimeZone.getDisplayName(false, TimeZone.SHORT);
            } catch (Throwable th) {
            }
            cachedTimeZone = str + " " + aTimeZone.getID();
        }
        return cachedTimeZone;
    }

    public static void addAuthParams(Map<String, String> map) {
        // When logged out, none of the token or salt keys are added.
        if (!TinyAuthStore.isLoggedIn()) {
            return;
        }
        map.put("token", TinyAuthStore.getToken());
        // Falls back to the second salt key. If both are empty, "client_salt" is still put with
        // "".
        String clientSalt = TinyAuthStore.getString("drabelia_api_client_salt", "");
        if (TextUtils.isNullOrEmpty(clientSalt)) {
            clientSalt = TinyAuthStore.getString("token_client_salt", "");
        }
        map.put("client_salt", clientSalt);
        String passToken = TinyAuthStore.getString("drabelia_pass_token", "");
        // passToken and the st value are added only when non-empty.
        if (!android.text.TextUtils.isEmpty(passToken)) {
            map.put("passToken", passToken);
        }
        String drabeliaApiSt = TinyAuthStore.getString("drabelia_api_st", "");
        if (!android.text.TextUtils.isEmpty(drabeliaApiSt)) {
            map.put("kwaipro.api_st", drabeliaApiSt);
        }
    }

    public static void addCommonParams(Map<String, String> map) {
        map.put("ver", AppVersion.majorVersion);
        map.put("sys", AppEnvironment.releaseName);
        map.put("c", AppEnvironment.buildChannel);
        if (TinyAuthStore.isLoggedIn()) {
            // "ud" is present only when logged in.
            map.put("ud", TinyAuthStore.getId());
        }
        map.put("net", getLocalIp());
        map.put("did", AppEnvironment.platformName);
        map.put("egid", AppEnvironment.extraInfo);
        map.put("mod", AppEnvironment.deviceModel);
        map.put("app", AppEnvironment.getServiceInstance().isTestBuild() ? "1" : "0");
        map.put("language", AppEnvironment.getLocaleTag());
        map.put("country_code", CountryCodeHelper.getCountryIso());
        map.put("time_zone", getTimeZoneName());
        map.put("appver", AppEnvironment.appVersionName);
        map.put("mcc", SystemInfo.getCachedSimOperator(AppEnvironment.getApplication()));
        map.put("kpn", "KWAI");
        map.put("pkg", AppEnvironment.mainProcessName);
        map.put("ds", String.valueOf(DeviceClassifierCache.getDeviceClassifier()));
        map.put("kpf", "ANDROID_PHONE");
        map.put("abi", AppEnvironment.abiSupplier.get());
        addAuthParams(map);
        String countryInfo = FissionRequestClient.getCountryInfo();
        // countryInfo and bucket are omitted when empty rather than sent blank.
        if (!TextUtils.isNullOrEmpty(countryInfo)) {
            map.put("countryInfo", countryInfo);
        }
        String bucket = FissionRequestClient.getBucket();
        if (!TextUtils.isNullOrEmpty(bucket)) {
            map.put("bucket", bucket);
        }
        // The timestamp changes on every call, so two otherwise identical requests get different
        // signatures.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("kwai_tiny_type", String.valueOf(AppEnvironment.connectionState));
    }

    /**
     * Either map may be null and is then skipped; null values count as "". For example, {b=2,
     * a=null} gives ["b=2","a="], which sorts to ["a=","b=2"] and joins to "a=b=2".
     */
    public static Pair<String, String> signParams(Map<String, String> params, Map<String, String> extraParams) {
        ArrayList arrayList = new ArrayList();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                arrayList.add(entry.getKey() + "=" + (entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                arrayList.add(entry.getKey() + "=" + (entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        try {
            // Sorting makes the signature independent of map iteration order; if sorting throws,
            // the unsorted order is signed.
            Collections.sort(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The key is always "sig", and ApiRequest uses it as the query and form parameter name.
        return new Pair<>("sig", CPU.computeSignature(AppEnvironment.application, StringUtils.joinTokens("", arrayList).getBytes(Charsets.UTF_8), Build.VERSION.SDK_INT));
    }
}
