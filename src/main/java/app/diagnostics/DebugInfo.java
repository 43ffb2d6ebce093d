package app.diagnostics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide diagnostic values for crash analysis: plain entries, exception statuses that are
 * overwritten on each update, and providers asked for their value when it is read.
 */
public final class DebugInfo {
    public static final Map<String, String> values = new ConcurrentHashMap<>();
    public static final Map<String, String> exceptionStatus = new ConcurrentHashMap<>();
    public static final Map<String, ValueProvider<?>> providers = new ConcurrentHashMap<>();

    /**
     * Supplies a value at the time the diagnostics are read.
     */
    public interface ValueProvider<T> {
        T get();
    }

    /**
     * A null key or value is ignored.
     */
    public static void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    /**
     * Keeps the first value: true when this call stored it, false when the key already had one.
     */
    public static boolean putIfAbsent(String key, String value) {
        if (key == null || value == null) {
            return false;
        }
        return values.putIfAbsent(key, value) == null;
    }

    public static void updateExceptionStatus(String key, String status) {
        if (key != null && status != null) {
            exceptionStatus.put(key, status);
        }
    }

    public static void registerProvider(String key, ValueProvider<?> provider) {
        if (key != null && provider != null) {
            providers.put(key, provider);
        }
    }
}
