package tv3;

import android.webkit.URLUtil;

import urlcheck.CookieUrlChecker;

public final class UrlHelper {
    private UrlHelper() {
    }

    /**
     * Whether the page at currentUrl may hand targetUrl to another app: only pages of the app's
     * own domains (those that get its cookies) may, and only for links that are not web pages.
     */
    public static boolean resolveReferrer(String currentUrl, String targetUrl) {
        return targetUrl != null && !URLUtil.isNetworkUrl(targetUrl) && CookieUrlChecker.shouldInjectCookies(currentUrl);
    }
}
