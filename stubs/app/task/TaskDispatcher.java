/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.task;

import java.util.concurrent.Executor;

/** The executor the middleware runs its background tasks on. */
public final class TaskDispatcher {
    private static volatile Executor executor;

    private TaskDispatcher() {
    }

    public static void setExecutor(Executor taskExecutor) {
        executor = taskExecutor;
    }

    public static Executor getExecutor() {
        return executor;
    }
}
