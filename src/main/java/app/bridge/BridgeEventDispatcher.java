package app.bridge;

import app.startup.queue.TaskQueue;
import app.task.TaskCostRecorder;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.List;

/**
 * Parallel launch: ready tasks of one priority are handed out by the cost they had in the last
 * launch, so the pools stay evenly loaded.
 */
public final class BridgeEventDispatcher {
    public static final BridgeEventDispatcher dispatcher = new BridgeEventDispatcher();

    public void register(List<DependencyTask> tasks) {
        TaskQueue.INSTANCE.setOrder(TaskCostRecorder.INSTANCE);
    }
}
