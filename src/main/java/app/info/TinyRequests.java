/*
 * Builds and executes the startup config request synchronously. Common params go into the URL
 * query, auth params plus a signature pair into a POST form body, and the default headers onto the
 * request. The URL is the startup path under the routed API prefix, with its host optionally
 * swapped for a random one from the host list.
 */
package app.info;

import android.net.Uri;
import android.util.Pair;

import com.velbeno.utility.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import net.ellazo.CommonParams;
import app.config.TinyRouterManager;
import safemode.report.SafeModeConfig;
import app.route3.UrlRoute;
import app.utils.StringUtils;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import kotlin.text.StringsKt;

public final class TinyRequests {
    /**
     * Turns null or empty into "", so callers never get null.
     */
    public static final String nonEmptyOrEmpty(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        return url;
    }

    /**
     * The host list must be non-empty even when switching is disabled, because nextInt(0) throws
     * IllegalArgumentException before isEnabled is checked. When disabled it returns "", which
     * keeps the base host.
     */
    public static final String pickRandomHost() {
        AppInfoProvider.ApiHosts companion = AppInfoProvider.ApiHosts;
        List<String> apiHosts = companion.getApiHosts();
        int index = (new Random()).nextInt(apiHosts.size());
        if (!companion.isEnabled()) {
            return "";
        }
        return apiHosts.get(index);
    }

    public static final Response sendRequest(SafeModeConfig config, String scene) {
        try {
            Map params = new HashMap();
            TinyParams.putCommonParams(params, config, "requestConfig");
            StartupReporter reporter = StartupReporter.INSTANCE;
            Map<String, String> headers = new HashMap<>();
            TinyParams.putAuthParams(config, headers);
            headers.put("inject_kwai_force_login", "false");
            SimpleArrayMap paramMap = new ArrayMap<>();
            List list = new ArrayList();

            // Values are URL-encoded as UTF-8 form text, so "a b&c" becomes "a+b%26c"; keys are
            // added as they are, and a null value becomes an empty value.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                String encoded;
                if (value == null) {
                    encoded = "";
                } else {
                    encoded = URLEncoder.encode(value, "utf-8");
                }
                StringBuilder queryPart = new StringBuilder();
                queryPart.append(key).append('=').append(encoded);

                list.add(queryPart.toString());
                paramMap.put(key, value);
            }

            // The signature is computed from the query params and the auth fields before either is
            // encoded into the request.
            Pair signature = CommonParams.signParams(params, headers);
            // Parameter order follows HashMap iteration, so it is not fixed across runs.
            String query = StringUtils.joinTokens("&", list);
            String url = startupUrl() + "?" + query;
            Request.Builder requestBuilder = new Request.Builder();
            FormBody.Builder formBuilder = new FormBody.Builder();
            Iterator entryIterator = headers.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry formEntry = (Map.Entry) entryIterator.next();
                String formValue = (String) formEntry.getValue();
                if (formValue != null) {
                    formBuilder.add((String) formEntry.getKey(), formValue);
                }
            }

            // The signature pair becomes one extra form field, with its first element as the name
            // and its second as the value.
            formBuilder.add((String) signature.first, (String) signature.second);
            requestBuilder.post(formBuilder.build());
            entryIterator = TinyParams.defaultHeaders().entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry headerEntry = (Map.Entry) entryIterator.next();
                String headerValue = (String) headerEntry.getValue();
                if (headerValue != null) {
                    requestBuilder.addHeader((String) headerEntry.getKey(), headerValue);
                }
            }

            requestBuilder.url(url);
            StartupReporter requestReporter = StartupReporter.INSTANCE;
            // Runs on the calling thread and blocks until the response arrives. The caller owns
            // the response and must close it, and any failure is rethrown unchecked.
            return OkHttpHolder.getClient().newCall(requestBuilder.build()).execute();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final String startupBaseUrl() {
        return nonEmptyOrEmpty(TinyRouterManager.INSTANCE.buildUrlPrefix(UrlRoute.API_HTTPS) + "/rest/o/system/startup");
    }


    public static final String startupUrl() {
        String baseUrl = startupBaseUrl();
        String feature = pickRandomHost();
        if (!TextUtils.isEmpty(feature)) {
            String host = Uri.parse(baseUrl).getHost();
            baseUrl = StringsKt.replace(baseUrl, host, feature, false);
            return nonEmptyOrEmpty(baseUrl);
        }
        return nonEmptyOrEmpty(baseUrl);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
