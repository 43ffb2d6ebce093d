/*
 * Runs startup tasks on a lazily obtained executor: the scheduler's realTimeExecutor when set,
 * otherwise a new cached thread pool.
 */
package app.startup.scheduler;

import app.pair.Lazy;
import app.pair.LazyFactory;
import app.startup2.StartupScheduler;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LazyTaskExecutor {
    public static final LazyTaskExecutor INSTANCE = null;
    public static final Lazy executorLazy =
            LazyFactory.create(() -> {
                ExecutorService executor = StartupScheduler.realTimeExecutor;
                // A null realTimeExecutor falls back to a cached pool, which creates threads on
                // demand and reuses idle ones.
                if (executor == null) {
                    return Executors.newCachedThreadPool();
                }
                return executor;
            });

    public static void execute(DependencyTask task) {
        // Mode 2 marks the task before hand-off; the idle runner uses 0 and TaskExecutor uses 1.
        task.setThreadMode(2);
        getExecutor().execute(task);
    }

    public static final ExecutorService getExecutor() {
        return (ExecutorService) executorLazy.getValue();
    }
}
