/*
 * Thin wrappers over android.util.Log; each passes the message through String.valueOf, so a null
 * message logs as the text "null" instead of failing.
 */
package logging;

import android.util.Log;

/**
 * Debug messages to logcat. Calls without a tag log under "DebugLog".
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * Passes the throwable too, so logcat prints its stack trace under its text.
     */
    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
