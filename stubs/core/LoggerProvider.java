/*
 * Stand-in, not the app's code: part of the maker's middleware logger (not served by any
 * registry). Only the members the app calls, doing what its callers need.
 */
package core;

import android.util.Log;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.EventLogger;

/** Hands out the event logger the app set on the middleware, and notes events that failed. */
public final class LoggerProvider {
    private static final LoggerProvider INSTANCE = new LoggerProvider();

    public static LoggerProvider getInstance() {
        return INSTANCE;
    }

    /** The app's middleware event logger; null before the app sets one. */
    public EventLogger getLogger() {
        return Azeroth2.INSTANCE.getEventLogger();
    }

    /** An event could not be built or logged; it is dropped. */
    public void onError() {
        Log.w("LoggerProvider", "event dropped");
    }
}
