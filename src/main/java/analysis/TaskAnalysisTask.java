/*
 * Collects every startup task the scheduler reports as finished when executeInner runs into one
 * comma-separated string, and stores it in the diagnostics under "startup_task_cost"; getInstance
 * returns the single shared instance.
 */
package analysis;

import app.diagnostics.DebugInfo;
import app.elmerio.BaseInitTask;
import app.startup2.StartupScheduler;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

/**
 * Puts the cost of each startup task finished so far into the diagnostics, as
 * "name:ms,name:ms...".
 */
public final class TaskAnalysisTask extends BaseInitTask {
    public static final TaskAnalysisTask INSTANCE = new TaskAnalysisTask();

    public static TaskAnalysisTask getInstance() {
        return INSTANCE;
    }

    @Override
    public void executeInner() {
        StringBuilder costs = new StringBuilder();
        for (DependencyTask task : StartupScheduler.tasks) {
            if (task.isFinished()) {
                // A comma goes only between entries, so none leads or trails; with no finished
                // task the stored value is empty.
                if (costs.length() > 0) {
                    costs.append(',');
                }
                costs.append(task.getTaskName()).append(':').append(task.o());
            }
        }
        DebugInfo.put("startup_task_cost", costs.toString());
    }

    @Override
    public String getName() {
        return "TaskAnalysisTask";
    }
}
