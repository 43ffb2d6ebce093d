package cookie;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.drabelia.android.syleVex.TalsaTix;

import java.util.Map;

/**
 * The web views' cookie jar: android.webkit.CookieManager, which all web views of the app share.
 */
public final class WebCookieStore {
    public static final WebCookieStore instance = new WebCookieStore();
    public static final WebCookieStore INSTANCE = instance;

    private WebCookieStore() {
    }

    public void init() {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /** Pages of the view may also set and send cookies of other sites they load. */
    public void register(TalsaTix view) {
        bindWebView(view);
    }

    public void bindWebView(WebView view) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
    }

    public void clear() {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }

    /** The host of the url, null when it has none. */
    public String getHost(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    /**
     * Sets each cookie for the domain and its subdomains. Bits 4 and 8 of defaultMask give
     * httpOnly and secure their default, false.
     */
    public static void setCookies(WebCookieStore store, String domain, Map<String, String> cookies, boolean httpOnly, boolean secure, int defaultMask) {
        if ((defaultMask & 4) != 0) {
            httpOnly = false;
        }
        if ((defaultMask & 8) != 0) {
            secure = false;
        }
        store.setCookies(domain, cookies, httpOnly, secure);
    }

    public void setCookies(String domain, Map<String, String> cookies, boolean httpOnly, boolean secure) {
        CookieManager manager = CookieManager.getInstance();
        String url = "https://" + domain;
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            String cookie = entry.getKey() + "=" + entry.getValue() + "; Domain=" + domain + "; Path=/"
                    + (httpOnly ? "; HttpOnly" : "") + (secure ? "; Secure" : "");
            manager.setCookie(url, cookie);
        }
        manager.flush();
    }
}
