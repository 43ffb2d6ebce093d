package app.common;

import app.thread.MainHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs work later on the main thread. A Kotlin function is cancelled by passing the same function
 * object again.
 */
public final class DelayedExecutor {
    private static final Map<Function0<Unit>, Runnable> sPosted = new ConcurrentHashMap<>();

    private DelayedExecutor() {
    }

    /**
     * Always posted, so the task runs after the current main-thread work even when called there.
     */
    public static void execute(Runnable task) {
        MainHandler.mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MainHandler.mainHandler.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /**
     * Posting the same function again first cancels the pending run.
     */
    public static void postDelayed(final Function0<Unit> function, long delayMillis) {
        cancel(function);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                sPosted.remove(function, this);
                function.invoke();
            }
        };
        sPosted.put(function, task);
        MainHandler.mainHandler.postDelayed(task, delayMillis);
    }

    public static void cancel(Function0<Unit> function) {
        Runnable task = sPosted.remove(function);
        if (task != null) {
            MainHandler.mainHandler.removeCallbacks(task);
        }
    }

    public static void removeCallbacks(Runnable task) {
        MainHandler.mainHandler.removeCallbacks(task);
    }

    public static void remove(Runnable task) {
        removeCallbacks(task);
    }
}
