/*
 * Holds the activity interceptors in one static copy-on-write list in registration order, so
 * callers can iterate it while others register.
 */
package interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity interceptors, asked in the order they were registered.
 */
public final class ActivityInterceptorRegistry {
    private static final List<ActivityInterceptor> interceptors = new CopyOnWriteArrayList<>();

    private ActivityInterceptorRegistry() {
    }

    public static void register(ActivityInterceptor interceptor) {
        // Duplicates are kept, so an interceptor registered twice is asked twice.
        interceptors.add(interceptor);
    }

    public static List<ActivityInterceptor> getInterceptors() {
        return interceptors;
    }
}
