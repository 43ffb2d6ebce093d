package guard;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns a helper class off after it failed in an unexpected way, so a broken code path is not run
 * again in this process.
 */
public final class ExceptionGuard {
    private static final Set<Class<?>> sDisabled = Collections.synchronizedSet(new HashSet<>());

    private ExceptionGuard() {
    }

    public static boolean isDisabled(Class<?> owner) {
        return sDisabled.contains(owner);
    }

    /**
     * Logs the failure and disables owner from now on.
     */
    public static void reportException(Throwable throwable, Class<?> owner) {
        Log.w("ExceptionGuard", owner.getName() + " disabled", throwable);
        sDisabled.add(owner);
    }

    /**
     * The name the ML kernels call reportException by.
     */
    public static void handleError(Throwable throwable, Class<?> owner) {
        reportException(throwable, owner);
    }
}
