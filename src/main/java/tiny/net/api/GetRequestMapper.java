/*
 * Builds a signed GET request from a captured parameter map and API path each time the pipeline
 * emits. The emitted Integer only triggers the build and its value is not used.
 */
package tiny.net.api;

import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.Request;

public final class GetRequestMapper<T, R> implements Function {
    public final HashMap<String, String> $paramMap;
    public final String $url;

    @Override
    public Object apply(Object obj) {
        // The emitted value only triggers building the request.
        Integer it = (Integer) obj;
        return buildRequest();
    }

    public GetRequestMapper(HashMap<String, String> hashMap, String str) {
        this.$paramMap = hashMap;
        this.$url = str;
    }

    public final Request buildRequest() {
        TinyHttpClient tinyHttpClient = TinyHttpClient.INSTANCE;
        // buildGetRequest writes the common entries, os and client_key into $paramMap itself, so
        // the caller's map holds them afterward and any later build starts from them.
        return tinyHttpClient.buildGetRequest(this.$paramMap, tinyHttpClient.buildUrl(this.$url));
    }
}
