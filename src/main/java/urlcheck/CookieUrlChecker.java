package urlcheck;

import app.kwai.hostconfig.NetworkConfig;
import app.network.hosts.HostUtilsKt;

import java.util.ArrayList;

public final class CookieUrlChecker {
    private CookieUrlChecker() {
    }

    /**
     * Only pages of the app's own domains (the bridge's default domains and their subdomains) get
     * the app's cookies.
     */
    public static boolean shouldInjectCookies(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String host = HostUtilsKt.extractHost(url);
        return !host.isEmpty() && HostUtilsKt.findRootHost(host, new ArrayList<String>(NetworkConfig.defaultDomains().keySet())) != null;
    }
}
