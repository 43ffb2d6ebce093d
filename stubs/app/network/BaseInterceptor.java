/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (its HTTP client), which is
 * not served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the base URL that getBaseUrl picks (scheme, host and port; the path and
 * query stay), then shows the response to onResponse.
 */
public abstract class BaseInterceptor implements Interceptor {

    public abstract String getBaseUrl(Request request);

    public void onResponse(Response response) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl base = HttpUrl.parse(String.valueOf(getBaseUrl(request)));
        if (base != null) {
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            request = request.newBuilder().url(url).build();
        }
        Response response = chain.proceed(request);
        onResponse(response);
        return response;
    }
}
