package trace;

import app.utils.AppContext;

import java.util.UUID;

/**
 * Request tracing for debugging. While the app's debug switch (AppContext.setDebugEnabled) is on,
 * requests and web pages carry a trace-context value that ties together everything one process
 * sends.
 */
public final class TraceContext {
    private static final String TRACE_ID = UUID.randomUUID().toString().replace("-", "");

    public static boolean isEnabled() {
        return AppContext.debugEnabled;
    }

    /**
     * The same id for the life of the process.
     */
    public static String getTraceContext() {
        return TRACE_ID;
    }

    public static String getTraceHeader() {
        return getTraceContext();
    }

    public static String get() {
        return getTraceContext();
    }
}
