/*
 * OkHttp interceptor that sends the call again on another host when the first response is
 * unsuccessful or the call throws. switchHost finds the current host in a candidate list chosen
 * from the URL text and takes the entry after it, wrapping to the first. If the list is null, the
 * host is not in it, or the result is blank, the request goes out unchanged.
 */
package com.velbeno.drabelia.safemode;

import app.info.AppInfoProvider;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TinySwitchHostOnRetryFailedInterceptor implements Interceptor {

    public TinySwitchHostOnRetryFailedInterceptor(int retryTimes) {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        // Any Throwable from the first attempt or its retry is caught, including a failure of
        // checkNotNull; a throw from the proceed inside the catch reaches the caller.
        try {
            response = chain.proceed(request);
            Intrinsics.checkNotNull(response);
            // 请求失败时切换 host 再请求一次
            if (!response.isSuccessful()) {
                // The failed response is closed first: the client refuses a new call while it is open.
                response.close();
                // Request is reassigned here, so if this second proceed throws, the catch switches
                // from the new host, one more step along the list.
                request = switchHost(request);
                response = chain.proceed(request);
            }
        } catch (Throwable e) {
            // 请求异常时切换 host 再请求一次
            response = chain.proceed(switchHost(request));
        }
        return response;

    }

    public final Request switchHost(Request request) {
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        String host = getNextHost(request, request.url().host());
        // Nothing to switch to, so the original request is returned as is.
        if (host == null || StringsKt.isBlank(host)) {
            return request;
        }
        urlBuilder.host(host);
        return request.newBuilder().url(urlBuilder.build()).build();
    }

    public final String getNextHost(Request request, String host) {
        return findNextHost(host, getHostCandidates(request));
    }

    public final List<String> getHostCandidates(Request request) {
        String url = request.url().toString();
        // Matching is case-sensitive over the whole URL string, query included. The
        // uploadException branch and the default branch both return the ulog hosts, so only
        // requestConfig URLs use the api hosts.
        if (StringsKt.contains(url, "uploadException", false)) {
            return AppInfoProvider.ApiHosts.getUlogHosts();
        } else if (StringsKt.contains(url, "requestConfig", false)) {
            return AppInfoProvider.ApiHosts.getApiHosts();
        } else {
            return AppInfoProvider.ApiHosts.getUlogHosts();
        }
    }

    /**
     * Linear search; with duplicates the first match wins. Example: list [a, b, c] and host c
     * match at index 2, and getNextInList returns a.
     */
    public final String findNextHost(String host, List<String> list) {
        if (list == null) {
            return null;
        }
        int index = 0;
        for (String next : list) {
            if (Intrinsics.areEqual(host, next)) {
                return getNextInList(index, list);
            }
            index++;
        }
        return null;
    }

    // 取下一个元素，越界时回到第一个
    public final String getNextInList(int index, List<String> list) {
        int nextIndex = index + 1;
        // Past the end wraps to index 0, so a one-element list gives back the same host.
        if (nextIndex >= list.size()) {
            nextIndex = 0;
        }
        return list.get(nextIndex);
    }
}
