package app.utils;

import android.os.Looper;
import android.os.SystemClock;

import app.thread.MainHandler;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Posts work to the main thread through MainHandler, by runnable or by a string token that
 * cancels every runnable posted with it.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the task at once on the main thread; from another thread it is posted.
     */
    public static void runOnUiThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MainHandler.mainHandler.post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MainHandler.mainHandler.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, String token, long delayMillis) {
        MainHandler.mainHandler.postAtTime(task, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        MainHandler.mainHandler.removeCallbacks(task);
    }

    public static void cancel(String token) {
        MainHandler.mainHandler.removeCallbacksAndMessages(token);
    }

    /**
     * A random value from 0 up to, not including, bound.
     */
    public static long nextRandom(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }
}
