/*
 * Holds one lazily built OkHttp client for the startup request: on its first call getClient builds
 * the client from createClientBuilder through OkHttpClientHelper.buildClient, and later calls
 * return the cached instance.
 */
package app.info;

import app.common.OkHttpClientHelper;

import com.velbeno.drabelia.safemode.TinySwitchHostOnRetryFailedInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpHolder {
    public static OkHttpClient client;


    public static final OkHttpClient getClient() {
        if (client == null) {
            client = OkHttpClientHelper.buildClient(createClientBuilder());
        }

        OkHttpClient okHttpClient = client;

        return okHttpClient;
    }

    /**
     * Each call returns a fresh builder; getClient uses one only while client is still null.
     */
    public static final OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(120L, unit);
        builder.readTimeout(120L, unit);
        builder.addInterceptor(new TinySwitchHostOnRetryFailedInterceptor(0));
        return builder;
    }
}
