package app.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(long delayMillis, Runnable runnable, int defaultsMask) {
        // Bit 0 of the mask means the delay was omitted and defaults to zero.
        if ((defaultsMask & 1) != 0) {
            delayMillis = 0;
        }
        postDelayed(delayMillis, runnable);
    }

    /**
     * Takes the delay first, the reverse of the Handler.postDelayed argument order.
     */
    public static final void postDelayed(long delayMillis, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
