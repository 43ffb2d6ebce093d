/*
 * Startup task that initializes ContextHelper with the application and registers one shared
 * activity context instance in three roles: a process lifecycle observer, a component callback and
 * an activity lifecycle callback. The main process keeps the dependencies inherited from
 * BaseInitTask. Other processes wait only on the logging task and the application attach barrier.
 */
package app.elmerio;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.context.ContextHelper;
import app.startup.ApplicationAttachBarrierTask;
import app.system.AppEnvironment;

import arrays.ArrayUtils;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;

import java.util.List;

public final class ActivityContextInitTask extends BaseInitTask {
    public static final ActivityContextInitTask INSTANCE = new ActivityContextInitTask();

    @Override
    public void executeInner() {
        // Reads AppEnvironment.application, so that field must already be set when this task runs.
        ContextHelper.init(AppEnvironment.application);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(TinySprKwaiActivityContext.getInstance());
        AppEnvironment.application.registerComponentCallbacks(TinySprKwaiActivityContext.getInstance());
        AppEnvironment.application.registerActivityLifecycleCallbacks(TinySprKwaiActivityContext.getInstance());
    }

    @Override
    public List<DependencyTask> getDependencyTasks() {
        if (AppEnvironment.isMainProcess) {
            return super.getDependencyTasks();
        } else {
            DependencyTask[] tasks = new DependencyTask[]{LoggingInitTask.INSTANCE, ApplicationAttachBarrierTask.INSTANCE};

            return ArrayUtils.asList(tasks);
        }
    }

    @Override
    public String getName() {
        return "TinyActivityContextInitTask";
    }
}
