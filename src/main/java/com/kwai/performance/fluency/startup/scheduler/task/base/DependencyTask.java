package com.kwai.performance.fluency.startup.scheduler.task.base;

import android.os.SystemClock;

import app.cost.TaskCostCache;
import app.startup.base.BarrierTask;
import app.startup2.StartupScheduler;
import app.task.TaskCostRecorder;
import app.task.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A node of the startup graph. The scheduler queues it once all its barriers and dependency tasks
 * have finished; run() then executes it once, and its end wakes the tasks that wait on it.
 */
public abstract class DependencyTask implements Runnable {
    public final CountDownLatch finishLatch = new CountDownLatch(1);
    public volatile boolean started;
    public volatile int threadMode;
    public volatile long cost = -1;

    public abstract void execute();

    public String getName() {
        return getClass().getSimpleName();
    }

    public String getTaskName() {
        return getName();
    }

    public boolean runOnMainThread() {
        return false;
    }

    /**
     * Higher runs first among ready tasks; Integer.MIN_VALUE waits for the main thread to idle.
     */
    public int getPriority() {
        return 0;
    }

    public List<BarrierTask> getDependencies() {
        return new ArrayList<>();
    }

    public List<DependencyTask> getDependencyTasks() {
        return new ArrayList<>();
    }

    /**
     * 0 main thread, 1 IO pool, 2 realtime pool; set by the runner that runs the task.
     */
    public int getThreadMode() {
        return threadMode;
    }

    public void setThreadMode(int mode) {
        threadMode = mode;
    }

    /**
     * Whether every barrier and dependency task has finished.
     */
    public boolean isReady() {
        for (DependencyTask task : getDependencies()) {
            if (!task.isFinished()) {
                return false;
            }
        }
        for (DependencyTask task : getDependencyTasks()) {
            if (!task.isFinished()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isFinished() {
        return finishLatch.getCount() == 0;
    }

    /**
     * Cost in ms of this run, or of the last launch's run (TaskCostCache) before it has run.
     */
    public long o() {
        return cost >= 0 ? cost : TaskCostCache.get(getClass().getName());
    }

    /**
     * True for tasks that may never run in a launch, so nothing waits for their end.
     */
    public boolean s() {
        return false;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (started || !isReady()) {
                return;
            }
            started = true;
        }
        long start = SystemClock.elapsedRealtime();
        try {
            execute();
        } finally {
            cost = SystemClock.elapsedRealtime() - start;
            finish();
        }
    }

    /**
     * Marks the task finished, queues the tasks that now have all they wait on, and lets the
     * scheduler hand out the next ones.
     */
    public final void finish() {
        finishLatch.countDown();
        TaskCostRecorder.INSTANCE.recordCost(this);
        TaskCostRecorder.INSTANCE.onTaskFinished(this);
        TaskScheduler.INSTANCE.onTaskFinished(this);
        StartupScheduler.INSTANCE.executeTask(this);
    }
}
