/*
 * Runs startup tasks on a shared I/O executor, with a counter that callers use to cap how many
 * tasks they have in flight; execute never touches the counter.
 */
package app.startup.scheduler;

import app.startup2.StartupScheduler;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor {
    public static final AtomicInteger activeCount = new AtomicInteger(0);
    public static final ExecutorService executor;
    public static final TaskExecutor INSTANCE;
    public static volatile int maxConcurrent;

    static {
        INSTANCE = new TaskExecutor();
        ExecutorService executorService = StartupScheduler.ioExecutor;
        if (executorService == null) {
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            // Eight cores give four threads; one or two cores give one.
            int coreThreads = availableProcessors <= 2 ? 1 : availableProcessors / 2;
            executorService = Executors.newFixedThreadPool(coreThreads);
        }
        executor = executorService;
        // A fixed pool from the fallback is a ThreadPoolExecutor, so four threads give a cap of
        // four.
        maxConcurrent = INSTANCE.calcMaxConcurrent();
    }

    public final boolean tryAcquire() {
        // The counter grows even when this returns false, so every call needs a matching release.
        return activeCount.incrementAndGet() <= maxConcurrent;
    }

    public final int calcMaxConcurrent() {
        if (executor instanceof ThreadPoolExecutor) {
            int coreThreads = ((ThreadPoolExecutor) executor).getMaximumPoolSize();
            // Capped at six; executors of any other type get a cap of three.
            return Math.min(coreThreads, 6);
        }
        return 3;
    }

    public final boolean isSaturated() {
        return activeCount.get() >= maxConcurrent;
    }

    public final void release() {
        activeCount.decrementAndGet();
    }

    public void execute(DependencyTask task) {
        task.setThreadMode(1);
        executor.execute(task);
    }
}
