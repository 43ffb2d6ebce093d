package com.velbeno.drabelia.tiny.networking.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * A runtime exception thrown further down the chain is rethrown as IOException, so the call fails
 * the normal way instead of crashing the dispatcher thread.
 */
public final class TinyConvertToIOExceptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
