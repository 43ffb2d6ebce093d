/*
 * Builds and sends one HTTP call for the API path held in a RequestBuilder, then hands the
 * Gson-parsed body to a ResponseCallback. enqueue runs doRequest on a background executor.
 * doRequest merges the caller's params with the shared ones from CommonParams, signs them, puts
 * them in the query string (and also in a form body for POST), adds headers and enqueues the call
 * on the shared OkHttp client. The callback field is set before the call and read later on
 * OkHttp's response thread. Transport failures and non-success statuses advance the host rotator
 * for the HTTPS API route.
 */
package net.ellazo;

import android.os.SystemClock;
import android.util.Pair;

import app.config.RouterHostRotator;
import app.config.TinyRouterManager;
import app.route3.UrlRoute;
import app.system.AppEnvironment;
import app.utils.StringUtils;

import com.google.gson.Gson;
import com.velbeno.utility.TextUtils;

import executor.BackgroundExecutor;

import tiny.net.api.TinyHttpClient;

import trace.TraceContext;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.nio.charset.StandardCharsets;
import app.pair.KotlinResult;
import app.pair.ExceptionsKt;
import kotlin.Unit;

/**
 * T is the class Gson parses the response body into, and it is the type passed to onSuccess.
 */
public final class ApiRequest<T> {
    /**
     * Read when the response arrives rather than captured, so whatever is stored here at that
     * moment gets the result; when it is null the body is closed and dropped.
     */
    public ResponseCallback<T> callback;
    public final RequestBuilder params;

    public ApiRequest(RequestBuilder requestBuilder) {
        this.params = requestBuilder;
    }

    /**
     * URL building and host rotation both use this route, so a failure rotates the same host the
     * request went to.
     */
    public final UrlRoute getApiHost() {
        return UrlRoute.API_HTTPS;
    }

    /**
     * Null or empty input becomes "", and anything else comes back unchanged.
     */
    public final String downgradeToHttp(String str) {
        if (TextUtils.isNullOrEmpty(str)) {
            return "";
        }
        return str;
    }

    public final void handleHttpError() {
        RouterHostRotator.advanceHost(getApiHost());
    }

    /**
     * For example, prefix P and path "user/info" give "P/rest/user/info".
     */
    public final String buildUrl() {
        TinyRouterManager instance = TinyRouterManager.INSTANCE;
        UrlRoute apiHost = getApiHost();
        return downgradeToHttp(instance.buildUrlPrefix(apiHost) + "/rest/" + this.params.getApiPath());
    }

    public final void doRequest(final Class<T> clazz, final ResponseCallback<T> responseCallback) {
        try {
            // A fresh map keeps common params and the signature out of the builder's own map.
            // HashMap order is unspecified, so query order can vary between calls.
            HashMap<String, String> commonParams = new HashMap<>();
            this.callback = responseCallback;

            FormBody.Builder builder2 = new FormBody.Builder();
            for (Map.Entry<String, String> entry : this.params.getParams().entrySet()) {
                commonParams.put(entry.getKey(), entry.getValue());
            }

            // Common params are added after the caller's, so they replace any caller value under
            // the same key, and "os" and "client_key" then replace both.
            CommonParams.addCommonParams(commonParams);
            commonParams.put("os", "android");
            commonParams.put("client_key", "CLIENT_KEY_PLACEHOLDER");

            ArrayList encodedPairs = new ArrayList();
            // Null values are sent and encoded as this empty string.
            String formData = "";
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    value = formData;
                }
                // The query string gets the URL-encoded value, for example "x y" becomes "x+y".
                // The form body gets the raw value because FormBody does its own encoding.
                encodedPairs.add(entry.getKey() + '=' + URLEncoder.encode(value, "utf-8"));
                builder2.add(entry.getKey(), value);
            }
            String url = buildUrl() + "?" + StringUtils.joinTokens("&", encodedPairs);
            // Signing runs only after every common param is in place, so the signature covers
            // them. The "sig" entry is added afterwards and is not part of its own input.
            Pair<String, String> sigPair = CommonParams.signParams(commonParams, null);
            // An empty signature sends no "sig" parameter at all. A non-empty one is appended to
            // the URL without encoding.
            if (!TextUtils.isNullOrEmpty((CharSequence) sigPair.second)) {
                url = url + "&" + ((String) sigPair.first) + "=" + ((String) sigPair.second);
                commonParams.put((String) sigPair.first, (String) sigPair.second);
                builder2.add((String) sigPair.first, (String) sigPair.second);
            }
            Request.Builder builder3 = new Request.Builder();
            if (TraceContext.isEnabled()) {
                builder3.addHeader("trace-context", TraceContext.getTraceHeader());
            }
            // X-REQUESTID is milliseconds since boot, so two requests within the same millisecond
            // share an ID.
            Request.Builder uRL = builder3.addHeader("Connection", "keep-alive").addHeader("User-Agent", "kwai-android").addHeader("X-REQUESTID", String.valueOf(SystemClock.elapsedRealtime())).addHeader("Accept-Language", AppEnvironment.getLocaleTag()).addHeader("content-type", "application/json").url(url);
            // Without post() OkHttp sends a GET, and the params then travel only in the query
            // string.
            if (this.params.isPost()) {
                uRL.post(builder2.build());
            }
            try {
                // enqueue returns at once; both callback methods run later on OkHttp's threads.
                TinyHttpClient.INSTANCE.getClient().newCall(uRL.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ResponseCallback<T> failureCallback = ApiRequest.this.callback;
                        if (failureCallback != null) {
                            failureCallback.onFailure();
                        }
                        ApiRequest.this.handleHttpError();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // A non-success status closes the response and rotates the host without
                        // calling the callback.
                        if (!response.isSuccessful()) {
                            response.close();
                            ApiRequest.this.handleHttpError();
                            return;
                        }
                        ResponseCallback<T> cb = ApiRequest.this.callback;
                        // The response is still closed when no callback is set, which releases the
                        // connection.
                        if (cb == null) {
                            response.close();
                            return;
                        }
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            cb.onFailure();
                            return;
                        }
                        Object parsed;
                        // The parsed value and any thrown exception are both wrapped in a result
                        // object, so the later checks handle parsing and failure in one place.
                        try {
                            Gson gson = GsonHolder.INSTANCE.getGson();
                            InputStreamReader reader = new InputStreamReader(responseBody.byteStream(), StandardCharsets.UTF_8);
                            Class<T> type = clazz;

                            parsed = KotlinResult.constructor_impl(gson.fromJson(reader, type));
                        } catch (Throwable th) {
                            parsed = KotlinResult.constructor_impl(ExceptionsKt.createFailure(th));
                        }
                        // A parse failure calls onFailure once, and the failed result is then set
                        // to null so that onSuccess is skipped.
                        Throwable parseError = KotlinResult.exceptionOrNull_impl(parsed);
                        if (parseError != null) {
                            parseError.getMessage();
                            cb.onFailure();
                        }
                        if (KotlinResult.isFailure_impl(parsed)) {
                            parsed = null;
                        }
                        // The body is closed before onSuccess runs, so the callback sees only the
                        // parsed object.
                        responseBody.close();

                        if (parsed != null) {
                            Object callbackResult;
                            // An exception thrown inside onSuccess is caught and turned into
                            // onFailure, so a single request can produce onSuccess followed by
                            // onFailure.
                            try {
                                cb.onSuccess((T) parsed);
                                callbackResult = KotlinResult.constructor_impl(Unit.INSTANCE);
                            } catch (Throwable th) {
                                callbackResult = KotlinResult.constructor_impl(ExceptionsKt.createFailure(th));
                            }
                            Throwable callbackError = KotlinResult.exceptionOrNull_impl(callbackResult);
                            if (callbackError != null) {
                                callbackError.getMessage();
                                cb.onFailure();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Errors from building or enqueueing the call are swallowed, and no callback
                // fires.
                e.getMessage();
            }
        } catch (UnsupportedEncodingException e) {
            // URLEncoder with a charset name declares a checked exception, and it is rethrown here
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * All param gathering and signing runs on the executor, off the caller's thread.
     */
    public final void enqueue(final Class<T> clazz, final ResponseCallback<T> asyncCallback) {

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                doRequest(clazz, asyncCallback);
            }
        });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Never returns normally; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (E) thrown;
    }
}
