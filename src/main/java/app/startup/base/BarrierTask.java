package app.startup.base;

import app.task.TaskScheduler;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

/**
 * A gate node: does no work of its own; tasks that list it among their dependencies start only
 * after it has finished.
 */
public abstract class BarrierTask extends DependencyTask {

    @Override
    public void execute() {
    }

    /**
     * Blocks until the barrier has finished; returns at once for a barrier no scheduler holds.
     */
    public final void await() {
        if (!TaskScheduler.INSTANCE.isScheduled(this)) {
            return;
        }
        boolean interrupted = false;
        while (!isFinished()) {
            try {
                finishLatch.await();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
