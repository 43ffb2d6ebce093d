package app.utils;

import android.net.Uri;

import app.util.UriUtils;

/**
 * Query parameters of a URL string.
 */
public final class UrlParamUtils {

    /**
     * A null URL gives null.
     */
    public static Uri parse(String url) {
        return url == null ? null : Uri.parse(url);
    }

    /**
     * An absent parameter, a null or opaque uri give "".
     */
    public static String getParam(Uri uri, String key) {
        return UriUtils.getQueryParameter(uri, key);
    }
}
