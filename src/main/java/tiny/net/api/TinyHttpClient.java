/*
 * Builds API URLs, signed GET and form-POST requests with a fixed set of headers, and one lazily
 * created OkHttpClient, then wires them into RxJava chains. Each chain starts from one emitted
 * value, builds the request in a mapper, turns it into a Call on the shared client, and executes
 * and parses it in a parser. The parser fails the stream on transport, body, JSON or API-result
 * errors. When tracing is enabled, URLs are switched to http and a trace header is added.
 */
package tiny.net.api;

import com.google.gson.reflect.TypeToken;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import app.common.OkHttpClientHelper;
import app.config.TinyRouterManager;
import app.route3.UrlRoute;
import app.system.AppEnvironment;

import app.pair.Lazy;
import app.pair.LazyFactory;
import app.pair.LazyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.velbeno.drabelia.tiny.networking.interceptors.TinyConvertToIOExceptionInterceptor;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.ellazo.CommonParams;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import scheduler.BizScheduler;

import trace.TraceContext;

public final class TinyHttpClient {
    public static final TinyHttpClient INSTANCE = new TinyHttpClient();
    /**
     * Synchronized lazy holder: the first getClient call builds the client under a lock, and every
     * later call returns that same instance.
     */
    public static final Lazy clientLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, () -> getDefaultClient());

    public static final OkHttpClient getDefaultClient() {
        return INSTANCE.newOkHttpClient();
    }

    public final UrlRoute getApiDomain() {
        return UrlRoute.API_HTTPS;
    }

    public final String buildUrl(String apiPath) {
        // For an apiPath of "user/info", the result is the route prefix followed by
        // "/rest/user/info", which is then passed through normalizeUrl.
        return INSTANCE.normalizeUrl(TinyRouterManager.INSTANCE.buildUrlPrefix(getApiDomain()) + "/rest/" + apiPath);
    }

    public final String normalizeUrl(String str) {
        // A null or empty input yields an empty string instead of a URL.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (TraceContext.isEnabled() && StringsKt.contains(str, "https://", false)) {
            return StringsKt.replace(str, "https://", "http://", false);
        }
        return str;
    }

    public final OkHttpClient newOkHttpClient() {
        // Connect and read timeouts are both 120 seconds, and the interceptor is added before the
        // helper finishes the builder.
        return OkHttpClientHelper.buildClient(new OkHttpClient.Builder().connectTimeout(120L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).addInterceptor(new TinyConvertToIOExceptionInterceptor()));
    }

    public final OkHttpClient getClient() {
        return (OkHttpClient) clientLazy.getValue();
    }

    public final Request buildGetRequest(HashMap<String, String> params, String url) {
        // Writes the common entries straight into the caller's map, so that map is changed. The os
        // and client_key entries then overwrite any keys with the same names.
        CommonParams.addCommonParams(params);
        params.put("os", "android");
        params.put("client_key", "YOUR_CLIENT_KEY");
        Uri.Builder buildUpon = Uri.parse(url).buildUpon();
        // Every entry, including the ones just added, becomes a query parameter in HashMap
        // iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
            buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // The signature is computed over the whole map, which is passed as the first argument, and
        // appended as one more query parameter without being stored in the map.
        Pair<String, String> signParams = CommonParams.signParams(params, null);
        buildUpon.appendQueryParameter(signParams.first, signParams.second);
        String uri = buildUpon.build().toString();
        // x-requestid is the number of milliseconds since boot from elapsedRealtime, so two
        // requests built in the same millisecond get the same value.
        Request.Builder askQueryRequest = new Request.Builder().addHeader("Connection", "keep-alive").addHeader("User-Agent", "client-android").addHeader("Accept-Language", AppEnvironment.getLocaleTag()).addHeader("cache-control", "no-cache").addHeader("pragma", "no-cache").addHeader("content-type", "application/json").addHeader("x-requestid", String.valueOf(SystemClock.elapsedRealtime()));
        if (TraceContext.isEnabled()) {
            askQueryRequest.addHeader("trace-context", TraceContext.getTraceHeader());
        }
        return askQueryRequest.url(uri).build();
    }

    public final Request buildPostRequest(HashMap<String, String> params, String url) {
        // Common entries go into a separate map so they can be copied both into the URL query and
        // into the caller's params.
        HashMap<String, String> hashMap = new HashMap<>();
        CommonParams.addCommonParams(hashMap);
        hashMap.put("os", "android");
        hashMap.put("client_key", "YOUR_CLIENT_KEY");
        Uri.Builder buildUpon = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
            buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // The signature covers the merged params, which are passed as the second argument. Its
        // entry is stored in params, so it reaches the form body but not the URL.
        Pair<String, String> signParams = CommonParams.signParams(null, params);
        params.put(signParams.first, signParams.second);
        FormBody.Builder builder = new FormBody.Builder();
        // Every entry of params becomes a form field, so common entries appear both in the query
        // and in the body.
        for (Map.Entry<String, String> entry2 : params.entrySet()) {
            builder.add(entry2.getKey(), entry2.getValue());
        }
        String uri = buildUpon.build().toString();
        Request.Builder post = new Request.Builder().addHeader("Connection", "keep-alive").addHeader("User-Agent", "client-android").addHeader("Accept-Language", AppEnvironment.getLocaleTag()).addHeader("cache-control", "no-cache").addHeader("pragma", "no-cache").addHeader("content-type", "application/json").addHeader("x-requestid", String.valueOf(SystemClock.elapsedRealtime())).post(builder.build());
        if (TraceContext.isEnabled()) {
            post.addHeader("trace-context", TraceContext.getTraceHeader());
        }
        return post.url(uri).build();
    }

    /**
     * The request is built, executed and parsed on BizScheduler.IO; the result is delivered on
     * BizScheduler.MAIN.
     */
    public final <T> Observable<T> get(String apiPath, HashMap<String, String> paramMap, TypeToken<T> sr) {
        // Each subscription emits a fresh 1, so the request is rebuilt and sent again for every
        // subscriber. An exception in any stage ends the stream with onError, delivered on MAIN.
        return Observable.just(1).observeOn(BizScheduler.IO).map(new GetRequestMapper(paramMap, apiPath)).map(GetCallMapper.INSTANCE).flatMap(new ResponseParser(sr)).observeOn(BizScheduler.MAIN);
    }

    /**
     * Uses the POST request and call mappers, so the parameters are sent as a signed form body.
     * The parser reports stage codes through progress, and null skips them.
     */
    public final <T> Observable<T> getWithProgress(String apiPath, HashMap<String, String> paramMap, TypeToken<T> sr, Function1<? super Integer, Unit> progress) {
        return Observable.just(1).observeOn(BizScheduler.IO).map(new PostRequestMapper(paramMap, apiPath)).map(PostCallMapper.INSTANCE).flatMap(new ProgressResponseParser(progress, sr)).observeOn(BizScheduler.MAIN);
    }

    // Default-argument entry point: the progress callback is always left out.
    public static Observable getWithProgress(TinyHttpClient client, String apiPath, HashMap paramMap, TypeToken sr, Function1 progress, int mask) {
        // progress and mask are not read, and the instance method always receives null.
        return client.getWithProgress(apiPath, paramMap, sr, null);
    }

    // Default-argument entry point of the POST form: the progress callback is left out.
    public static Observable post$default(TinyHttpClient client, String apiPath, HashMap paramMap, TypeToken sr, Function1 progress, int mask) {
        // Routes to the same POST chain as getWithProgress, and progress and mask are not read.
        return client.getWithProgress(apiPath, paramMap, sr, null);
    }

    // Default-argument entry point of the GET form.
    public static Observable getDefault$default(TinyHttpClient client, String apiPath, HashMap paramMap, TypeToken sr, Function1 progress, int mask) {
        // progress and mask are not read; only the path, params and type reach get.
        return client.get(apiPath, paramMap, sr);
    }
}
