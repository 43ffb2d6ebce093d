/*
 * Stand-in, not the app's code: the thread pools of the maker's async library (not served by any
 * registry). They are plain java.util.concurrent pools whose threads carry the given name.
 */
package async;

import app.thread2.CountingThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Async {
    private static ExecutorService globalExecutor;

    public static ThreadPoolExecutor newFixedThreadPool(String name, int threads) {
        return new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), new CountingThreadFactory(name));
    }

    /**
     * One shared pool for background work, created on first use; it grows with the work and
     * lets idle threads go.
     */
    public static synchronized ExecutorService getGlobalExecutor() {
        if (globalExecutor == null) {
            globalExecutor = Executors.newCachedThreadPool(new CountingThreadFactory("async-global"));
        }
        return globalExecutor;
    }
}
