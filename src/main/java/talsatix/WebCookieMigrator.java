/*
 * Runs a one-time cookie cleanup gated by two persisted flags, each cached in a volatile Boolean
 * where null means not yet loaded from preferences. Clearing happens only after
 * markCookiesInjected has set the injected flag, and only until it succeeds once.
 */
package talsatix;

import app.common.TinyPrefs;

import cookie.WebCookieStore;

public final class WebCookieMigrator {
    public static volatile Boolean cookieInjected;
    public static volatile Boolean cookieCleared;

    public static void clearInjectedCookies() {
        if (cookieCleared == null) {
            cookieCleared = TinyPrefs.getBooleanPref("tiny_webView_cookie_cleared", false);
        }
        if (cookieCleared) {
            return;
        }
        if (cookieInjected == null) {
            cookieInjected = TinyPrefs.getBooleanPref("tiny_webView_cookie_injected", false);
        }
        // The cleared flag is saved only after the store and the saved cookies are emptied, so an
        // exception leaves it false and the next call retries.
        if (cookieInjected) {
            try {
                WebCookieStore.instance.clear();
                TinyPrefs.putStringPref("web_cookies", "");
                TinyPrefs.putBooleanPref("tiny_webView_cookie_cleared", true);
                cookieCleared = Boolean.TRUE;
            } catch (Exception ignored) {
            }
        }
    }

    public static void markCookiesInjected() {
        if (cookieInjected == null) {
            cookieInjected = TinyPrefs.getBooleanPref("tiny_webView_cookie_injected", false);
        }
        if (cookieInjected) {
            return;
        }
        TinyPrefs.putBooleanPref("tiny_webView_cookie_injected", true);
        cookieInjected = Boolean.TRUE;
    }
}
