/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.network;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/** How the middleware's API client is set up by the app. */
public interface ApiConfig {
    RequestParamsProcessor createParamsProcessor();

    List<String> getHosts();

    void configure(String tag, Map params);

    boolean isRetryEnabled();

    boolean isEventListenerEnabled();

    boolean isRedirectInterceptEnabled();

    List getInterceptors();

    void customizeClient(OkHttpClient.Builder builder);

    String getUserAgent();
}
