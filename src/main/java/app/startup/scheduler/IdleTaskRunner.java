/*
 * Runs a startup task on the calling thread, either at once or, when it has Integer.MIN_VALUE
 * priority and no dependencies, from the looper's next idle callback.
 */
package app.startup.scheduler;

import android.os.Looper;
import android.os.MessageQueue;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

public final class IdleTaskRunner {
    public static volatile boolean isIdle;

    public static void scheduleOnIdle(final DependencyTask task) {
        boolean isReady = task.getPriority() == Integer.MIN_VALUE;
        // The double negation reduces to a plain isEmpty() test.
        if (isReady && !!task.getDependencies().isEmpty()) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public final boolean queueIdle() {
                    runTask(task);
                    // Returning false removes the handler, so the task runs only once.
                    return false;
                }
            });
        } else {
            runTask(task);
        }
    }

    public static final void runTask(DependencyTask task) {
        task.setThreadMode(0);
        task.run();
    }
}
