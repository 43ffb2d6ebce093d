package app.utils;

import android.text.TextUtils;

import com.google.common.net.InetAddresses;

import java.util.Locale;

/**
 * Joins and host checks for strings.
 */
public final class StringUtils {

    /**
     * Joins the elements' string forms with the delimiter: [3, 7, 9] and "," give "3,7,9".
     */
    public static String joinTokens(String delimiter, Iterable<?> tokens) {
        return TextUtils.join(delimiter, tokens);
    }

    public static String joinArray(String delimiter, Object[] tokens) {
        return TextUtils.join(delimiter, tokens);
    }

    /**
     * Trimmed and lower-cased: " Release " gives "release"; null gives "".
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.US);
    }

    /**
     * True for an IPv4 or IPv6 literal, brackets allowed around IPv6 ("[::1]"); null, empty and
     * host names give false. No lookup is made.
     */
    public static boolean isIpAddress(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        return InetAddresses.isInetAddress(host);
    }
}
