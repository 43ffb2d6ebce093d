package executor;

import app.thread2.CountingThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared pool for work that must stay off the main thread. Tasks are taken in submission
 * order by up to four threads, which end after 30 s without work.
 */
public final class BackgroundExecutor {
    /**
     * Set by AppInitializer once the app's init has handed its dispatcher to this pool.
     */
    public static volatile boolean enabled;

    private static final ThreadPoolExecutor sPool = new ThreadPoolExecutor(4, 4, 30L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new CountingThreadFactory("background"));

    static {
        sPool.allowCoreThreadTimeOut(true);
    }

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        sPool.execute(task);
    }
}
