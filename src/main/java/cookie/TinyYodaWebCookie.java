package cookie;

import android.net.Uri;
import android.webkit.CookieManager;

import app.auth.TinyAuthStore;

import java.util.HashSet;
import java.util.Set;

import urlcheck.CookieUrlChecker;

/**
 * The sign-in cookie of one web view: the user's token for the app's hosts its page and the
 * page's requests go to, or an expired one when nobody is signed in.
 */
public final class TinyYodaWebCookie {
    private final Set<String> writtenHosts = new HashSet<>();

    /** Writes the cookie for the page url. */
    public void sync(String url) {
        write(url, true);
    }

    /** Writes the cookie for a request url, once per host until clear. */
    public void set(String url) {
        write(url, false);
    }

    /** Forgets the hosts written, so the next requests write the current sign-in again. */
    public void clear() {
        synchronized (writtenHosts) {
            writtenHosts.clear();
        }
    }

    private void write(String url, boolean force) {
        if (!CookieUrlChecker.shouldInjectCookies(url)) {
            return;
        }
        String host = Uri.parse(url).getHost();
        synchronized (writtenHosts) {
            if (!writtenHosts.add(host) && !force) {
                return;
            }
        }
        String cookie = TinyAuthStore.isLoggedIn() ? "token=" + TinyAuthStore.getToken() : "token=; Max-Age=0";
        CookieManager.getInstance().setCookie("https://" + host, cookie + "; Domain=" + host + "; Path=/; HttpOnly");
    }
}
