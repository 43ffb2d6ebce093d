/*
 * Null-tolerant readers for the path and query parameters of an android.net.Uri, returning null or
 * a default instead of throwing.
 */
package app.util;

import android.net.Uri;

public final class UriUtils {
    public static final String getPathOrNull(Uri uri) {
        return (uri == null || !uri.isHierarchical()) ? null : uri.getPath();
    }

    public static final String getQueryParameterOr(Uri uri, String key, String defaultValue) {
        String parameter;
        // Uri.getQueryParameter throws on opaque URIs such as mailto ones, hence the
        // isHierarchical guard; a null uri, null key or absent parameter all give the default.
        if (uri != null && uri.isHierarchical() && key != null) {
            parameter = uri.getQueryParameter(key);
        } else {
            parameter = defaultValue;
        }
        return parameter != null ? parameter : defaultValue;
    }

    // Bit 1 of the mask selects an empty default; otherwise the default is null.
    public static String getQueryParameterOrDefault(Uri uri, String key, String defaultValue, int mask) {
        return getQueryParameterOr(uri, key, (mask & 2) != 0 ? "" : null);
    }

    /**
     * Mask 2 sets bit 1, so an absent parameter yields "" rather than null.
     */
    public static final String getQueryParameter(Uri uri, String key) {
        return getQueryParameterOrDefault(uri, key, null, 2);
    }

    public static final String getQueryParam(Uri uri, String key) {
        return getQueryParameter(uri, key);
    }
}
