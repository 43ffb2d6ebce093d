/*
 * Runs tasks on the main thread through MainHandler.mainHandler, either inline or by posting.
 */
package app.util;

import app.utils.LocaleUtils;

import app.thread.MainHandler;

public final class MainThreadRunner {
    public static final void runOnMainThread(Runnable r) {
        // On the main thread the task finishes before this returns; from any other thread it is
        // only queued, so the caller cannot assume it has run.
        if (!LocaleUtils.isMainThread()) {
            MainHandler.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    r.run();
                }
            });
        } else {
            r.run();
        }
    }

    /**
     * Queues the task on the main thread, also when called there.
     */
    public static void post(Runnable task) {
        MainHandler.mainHandler.post(task);
    }
}
