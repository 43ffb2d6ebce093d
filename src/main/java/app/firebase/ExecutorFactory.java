/*
 * Supplies a direct executor that runs tasks on the caller's thread and a factory for a background
 * executor that runs on at most one thread.
 */
package app.firebase;

import app.thread2.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {
    // Runs each task directly on the calling thread.
    public static final Executor DIRECT_EXECUTOR;

    static {
        DIRECT_EXECUTOR = Runnable::run;
    }

    public static ExecutorService createIidExecutor() {
        // With core size 0 and an unbounded queue the pool still starts one worker when none is
        // alive, so tasks run one at a time in submission order and that thread ends after 30
        // seconds idle.
        ThreadPoolExecutor threadPoolExecutor=new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("firebase-iid-executor"));
        return threadPoolExecutor;
    }
}
