/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the default time zone with US locale
 * rules.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    public static final DateFormatter instance = null;

    public static final SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static final String formatTime(long timestampMillis) {
        // SimpleDateFormat is not thread-safe, so every call locks on the one shared instance.
        synchronized (formatter) {
            return formatter.format(new Date(timestampMillis));
        }
    }
}
