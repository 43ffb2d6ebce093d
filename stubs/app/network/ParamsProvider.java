/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.network;

import java.util.Map;

import okhttp3.Request;

/** Headers and params the app adds to each middleware request. */
public interface ParamsProvider {
    Map<String, String> getHeaders();

    void appendParams(Map queryParams);

    Map getUrlParams();

    Map<String, String> getBodyParams();

    String getSignature(Request request, Map headers, Map responseHeaders);
}
