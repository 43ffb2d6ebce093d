/*
 * Mutable timing entry for one task, filled by StartupTracer.recordTaskStart. Times are
 * elapsedRealtime milliseconds, and endTime stays 0 until markTaskEnd runs.
 */
package startup.timing;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

public final class TaskRecord {
    public DependencyTask parent;
    public boolean isDelayed;
    public long sessionStart;
    public long endTime;
    public long barrierTime;
    public long startTime;
    public int order;
    public boolean isBlocking;

    public final DependencyTask task;
    public String threadName;

    public final DependencyTask getTask() {
        return this.task;
    }

    public TaskRecord(DependencyTask task) {
        this.task = task;
        this.threadName = "";
    }
}
