/*
 * Keeps a host list per route name plus a current index into each, and builds scheme-plus-host URL
 * prefixes from them. At class load it parses the config cached in preferences, or the bundled raw
 * resource when none is cached, then sets every route's index to 0. Later configs come in through
 * updateHostsFromJson, and the merged host JSON is saved back to preferences. buildUrlPrefix reads
 * the host at a route's index, and advanceHostIndex, also reached through RouterHostRotator, moves
 * that index forward.
 */
package app.config;

import android.text.TextUtils;

import kotlin.collections.CollectionsKt;

import app.common.ResourceUtils;
import app.common.TinyPrefs;

import trace.TraceContext;

import app.system.AppEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import json.EventParams;
import com.google.gson.JsonArray;

import kwai.lite.video.R;

import net.ellazo.GsonHolder;

import app.route3.UrlRoute;

public final class TinyRouterManager {
    /**
     * Current host position per route name; a name with no entry reads as 0.
     */
    public static final Map<String, Integer> hostIndexes = new LinkedHashMap<>();
    public static final TinyRouterManager INSTANCE = new TinyRouterManager();
    /**
     * Non-empty host lists keyed by route name; a route with no usable host has no entry.
     */
    public static final ConcurrentHashMap<String, List<TinyRouterHost>> hostsByRouter = new ConcurrentHashMap<>();
    /**
     * Config keys whose hosts are mirrored into routerJson and so saved to preferences.
     */
    public static final List<String> routerKeys = CollectionsKt.listOf(new String[]{"api", "upload", "ulog", "live", "https", "ipv6", "pay", "pay_check", "material", "zt", "ad", "liveWeb", "createWeb", "walletWeb", "shareWeb", "incentiveWeb", "increaseWeb", "merchantWeb"});
    /**
     * Accumulates the host strings of every update, one array per key, so keys missing from a
     * later config keep their earlier hosts in what is saved.
     */
    public static final EventParams routerJson = new EventParams();

    static {
        INSTANCE.loadHostConfig();
        UrlRoute[] values = UrlRoute.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            hostIndexes.put(values[i].name(), 0);
        }
    }

    public final void loadHostConfig() {
        try {
            String idcList = TinyPrefs.getIdcList();
            // With no cached config string, the bundled resource is parsed instead.
            if (TextUtils.isEmpty(idcList)) {
                try (InputStream opens = ResourceUtils.openRawResource(AppEnvironment.application.getResources(), R.raw.dc);
                     InputStreamReader reader = new InputStreamReader(opens)) {
                    updateHosts(GsonHolder.INSTANCE.getGson().fromJson(reader, TinyRouterUrls.class));
                }
            } else {
                updateHosts(GsonHolder.INSTANCE.getGson().fromJson(idcList, TinyRouterUrls.class));
            }
        } catch (Exception e) {
            // Any read or parse failure is dropped and leaves the host lists as they were.
            String.valueOf(e);
        }
    }

    public final int getHostIndex(String str) {
        Integer num = (Integer) ((LinkedHashMap) hostIndexes).get(str);
        return num != null ? num.intValue() : 0;
    }

    public final int getHostCount(String str) {
        List<TinyRouterHost> list = hostsByRouter.get(str);
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final void updateHosts(TinyRouterUrls tinyRouterUrls) {
        for (UrlRoute urlRoute : UrlRoute.values()) {
            List<TinyRouterHost> hostList = INSTANCE.getHostList(urlRoute, tinyRouterUrls);
            // An empty list never replaces one already stored, so a config without hosts for a
            // route keeps the old ones; the route's index is not reset either.
            if (!hostList.isEmpty()) {
                hostsByRouter.put(urlRoute.name(), CollectionsKt.toList(hostList));
            }
            String keyRouter = urlRoute.getKeyRouter(tinyRouterUrls);
            List<String> list = routerKeys;
            if (list.contains(keyRouter) && !hostList.isEmpty()) {
                JsonArray paramsArray = new JsonArray();
                for (TinyRouterHost tinyRouterHost : hostList) {
                    paramsArray.add(tinyRouterHost.host);
                }
                routerJson.putArray(keyRouter, paramsArray);
            }
        }
        // The full accumulated JSON is saved on each update, not only this config's keys.
        TinyPrefs.setIdcList(routerJson.toString());
    }

    public final void updateHostsFromJson(EventParams eventParams) {
        try {
            updateHosts(GsonHolder.INSTANCE.getGson().fromJson(eventParams.toJsonObject(), TinyRouterUrls.class));
        } catch (Exception unused) {
        }
    }

    public final TinyRouterHost getCurrentHost(UrlRoute urlRoute) {
        List<TinyRouterHost> list = hostsByRouter.get(urlRoute.name());
        return list != null ? CollectionsKt.getOrNull(list, getHostIndex(urlRoute.name())) : null;
    }

    public final String buildUrlPrefix(UrlRoute urlRoute) {
        // If the index is past the list, advancing wraps it: with 2 hosts and index 2 the host is
        // null, 2 + 1 >= 2 resets it to 0, and the second read gets the first host. With no hosts
        // it stays null.
        if (getCurrentHost(urlRoute) == null) {
            RouterHostRotator.advanceHost(urlRoute);
        }
        TinyRouterHost currentHost = getCurrentHost(urlRoute);
        if (TraceContext.isEnabled()) {
            String debugHost = TinyPrefs.getDebugHost();
            // Only a non-empty debug host takes effect; a null or empty one falls back to the
            // listed host.
            if (!(true ^ (debugHost == null || debugHost.length() == 0))) {
                debugHost = null;
            }
            if (debugHost != null) {
                currentHost = new TinyRouterHost(debugHost, false);
            }
        }
        String str;
        StringBuilder sb = new StringBuilder();
        // Listed hosts carry their route's scheme; the debug host is plain HTTP.
        sb.append((currentHost != null ? currentHost.isHttps : urlRoute.isHttps) ? "https://" : "http://");
        if (currentHost == null || (str = currentHost.host) == null) {
            str = "";
        }
        sb.append(str);
        return sb.toString();
    }

    // Moves to the next host, wrapping around to the first one.
    public final void advanceHostIndex(String str) {
        int hostCount = getHostCount(str);
        // With no hosts, 0 + 1 >= 0 also gives 0.
        int hostIndex = getHostIndex(str) + 1;
        hostIndexes.put(str, hostIndex >= hostCount ? 0 : hostIndex);
    }

    public final List<TinyRouterHost> getHostList(UrlRoute urlRoute, TinyRouterUrls tinyRouterUrls) {
        Iterable<TinyRouterHost> hosts;
        if (urlRoute != null && (hosts = urlRoute.getHosts(tinyRouterUrls)) != null) {
            ArrayList arrayList = new ArrayList();
            for (TinyRouterHost obj : hosts) {
                CharSequence charSequence = obj.host;
                // Hosts with a null or empty host string are dropped; a null route or null host
                // iterable gives an empty list.
                if (!(charSequence == null || charSequence.length() == 0)) {
                    arrayList.add(obj);
                }
            }
            return arrayList;
        }
        return CollectionsKt.emptyList();
    }
}
