package app.task;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.List;

/**
 * Trace of a launch: the tasks handed to it are counted, and their costs are loaded from the last
 * launch and saved once they have all ended (TaskCostRecorder).
 */
public final class TaskRegistry {
    public static final TaskRegistry INSTANCE = new TaskRegistry();

    public void register(List<DependencyTask> tasks) {
        TaskCostRecorder.INSTANCE.onTasksStarted(tasks);
    }
}
