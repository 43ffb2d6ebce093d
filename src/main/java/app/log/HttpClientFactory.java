/*
 * Builds an OkHttpClient whose connect, read and write timeouts are each 10 seconds, so a stalled
 * upload fails within that time.
 */
package app.log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP client of the log uploaders.
 */
public final class HttpClientFactory {
    private HttpClientFactory() {
    }

    public static OkHttpClient create() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }
}
