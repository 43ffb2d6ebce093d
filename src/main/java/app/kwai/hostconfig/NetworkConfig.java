/*
 * Builds the network setup: a builder holding the fixed domain list and an interceptor whose two
 * callbacks read YodaBootstrap's current config at call time, one merging its headers into
 * outgoing ones and one dropping listed addresses for matching hosts. Without a config, headers
 * pass through and the address list is left alone.
 */
package app.kwai.hostconfig;

import arrays.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import bridge.CommandKey;
import bridge.BridgeResult;

import app.webview.YodaBootstrap;
import app.webview.YodaConfig;

import app.network.hosts.HostUtilsKt;

public final class NetworkConfig {

  public static final NetworkConfigBuilder buildConfig() {
    NetworkConfigBuilder builder = new NetworkConfigBuilder();
    builder.setDomainSupplier(DomainListSupplier.INSTANCE);
    builder.setInterceptor(new BridgeResult() {
      @Override
      public Map<String, String> addHeaders(Map<String, String> params) {
        // Headers are merged into the caller's map itself, config values replacing equal keys:
        // {a=1} plus {a=2, b=3} leaves that same map as {a=2, b=3}.
        Map<String, String> headers = params;
        YodaConfig it = YodaBootstrap.getConfig();
        if (it != null) {
            HashMap<String, String> headers2 = it.getHeaders();
            if (headers2 != null) {
                headers.putAll(headers2);
            }
        }
        return headers;
      }

      @Override
      public List<CommandKey> filterHosts(String hostname, List<CommandKey> ips) {
        // A null host throws before any filtering; the same list instance comes back, filtered in
        // place.
        Intrinsics.checkNotNullParameter(hostname, "host");
        NetworkConfig.applyHostFilter(hostname, ips);
        return ips;
      }
    });
    return builder;
  }

  // Removes the configured entries from the list when the host belongs to one of the configured domains.
  public static final void applyHostFilter(String hostname, List ips) {
    YodaConfig config = YodaBootstrap.getConfig();
    ArrayList ds;
   if (config != null) {
    ds = config.getWhitelistedHosts();
  } else {
    ds = null;
  }
   YodaConfig it = YodaBootstrap.getConfig();
   ArrayList whitelisted;
   if (it != null) {
       whitelisted = it.getWhitelistedParams();
   } else {
       whitelisted = null;
   }
   // Any Throwable, including one from removing items from a list that cannot shrink, is
   // swallowed, leaving the list unchanged or only partly filtered.
   try {
    if (ds != null && whitelisted != null) {
            String key = HostUtilsKt.findRootHost(hostname, ds);
            if (key != null) {
                HashSet whitelistedSet = new HashSet(whitelisted);
                Iterator iterator = ips.iterator();
                while (iterator.hasNext()) {
                    if (whitelistedSet.contains(((CommandKey)iterator.next()).getIp())) {
                        iterator.remove();
                    }
                }
            }
        }
     } catch (Throwable t) {}
 }

  /**
   * Each domain maps to a one-item list holding ".*"; the LinkedHashMap keeps insertion order when
   * the map is iterated.
   */
  public static final Map defaultDomains() {
    Map it = new LinkedHashMap();
    it.put("alpha.example", ArrayUtils.listOf(".*"));
    it.put("beta.example", ArrayUtils.listOf(".*"));
    it.put("gamma.example", ArrayUtils.listOf(".*"));
    it.put("delta.example", ArrayUtils.listOf(".*"));
    it.put("epsilon.example", ArrayUtils.listOf(".*"));
    it.put("zeta.example", ArrayUtils.listOf(".*"));
    it.put("eta.example", ArrayUtils.listOf(".*"));
    // The app's own pages: home, for-you and landing.
    it.put("video-app.example", ArrayUtils.listOf(".*"));
    it.put("tinyvideo.example", ArrayUtils.listOf(".*"));
    it.put("shortvideo.example", ArrayUtils.listOf(".*"));
    return it;
  }

}
