/*
 * Base for the startup tasks in this package, adapting the InitTask name and body to the
 * DependencyTask scheduler. It supplies the thread choice, priority, barriers and predecessor
 * tasks. execute runs the subclass body and then notifies the IElmeRioPlugin. Predecessors come
 * from the shared static taskDependencies map, keyed by task name, with the application attach
 * barrier as the default. The run helpers submit work to InitExecutor.scheduler either at once or
 * after a delay.
 */
package app.elmerio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.pair.Lazy;
import app.pair.LazyFactory;
import app.startup.ApplicationAttachBarrierTask;
import app.startup.base.BarrierTask;
import app.startup.core.ModuleHolder;

import arrays.ArrayUtils;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.velbeno.drabelia.app.AppPlugin;
import com.velbeno.drabelia.ioc.IElmeRioPlugin;
import com.velbeno.utility.plugin.PluginManager;

import executor.InitExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseInitTask extends DependencyTask implements InitTask {
    public static final BaseInitTask.Companion COMPANION = new BaseInitTask.Companion(null);
    /**
     * Wraps isOptApplicationTask, which asks AppPlugin. getOptApplication reads this value and
     * casts it to Boolean.
     */
    public final Lazy optApplicationLazy = LazyFactory.create(BaseInitTask::isOptApplicationTask);

    /**
     * Keyed by getName(). An entry replaces the default predecessor list for that task. The map is
     * shared by all subclasses and is reached from outside through Companion.getTaskMap.
     */
    public static final HashMap<String, DependencyTask[]> taskDependencies = new HashMap<>();

    public static final boolean isOptApplicationTask() {
        AppPlugin plugin = PluginManager.get(AppPlugin.class);
        return plugin.optApplicationTask();
    }

    @Override
    public String getTaskName() {
        return this.getName();
    }

    // The channel task is the only one that does not run on the main thread.
    @Override
    public boolean runOnMainThread() {
        return !(this instanceof ChannelInitTask);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public List<BarrierTask> getDependencies() {
        // Main-thread tasks wait on the ModuleHolder barrier. Tasks off the main thread get no
        // barriers, and by default that is only ChannelInitTask. Several subclasses override this.
        if (this.runOnMainThread()) {
            BarrierTask[] barriers = new BarrierTask[]{ModuleHolder.INSTANCE};
            return ArrayUtils.asList(barriers);
        } else {
            return new ArrayList<BarrierTask>();
        }
    }

    @Override
    public List<DependencyTask> getDependencyTasks() {
        DependencyTask[] tasks = taskDependencies.get(this.getName());

        // Example: a task named "X" with no map entry depends only on
        // ApplicationAttachBarrierTask.
        if (tasks == null) {
            DependencyTask[] defaultTasks = new DependencyTask[]{ApplicationAttachBarrierTask.INSTANCE};
            return ArrayUtils.asList(defaultTasks);
        } else {
            // Hands ArrayUtils.asList a copy of the stored array rather than the stored array
            // itself.
            return ArrayUtils.asList(Arrays.copyOf(tasks, tasks.length));
        }
    }

    @Override
    public void execute() {
        // The plugin hook is called only after executeInner returns, so an exception from
        // executeInner skips it.
        this.executeInner();
        PluginManager.get(IElmeRioPlugin.class).onBaseInitTaskExecute(this);
    }

    @Override
    public String toString() {
        return "BaseInitTask(name=" + this.getTaskName() + ", runOnMainThread=" + this.runOnMainThread() + ", priority=" + this.getPriority() + ")";
    }

    public final boolean getOptApplication() {
        return (Boolean)this.optApplicationLazy.getValue();
    }

    public void runAsync(Runnable runnable) {
        InitExecutor.scheduler.submit(runnable);
    }

    public void runWithDefaultDelay(Runnable runnable) {
        // Fixed delay of 5000 ms, used by LoggingInitTask to stop the logger.
        InitExecutor.scheduler.schedule(runnable, 5000L, TimeUnit.MILLISECONDS);
    }

    public void runWithDelay(Runnable runnable, long delayMillis) {
        InitExecutor.scheduler.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public final HashMap<String, DependencyTask[]> getTaskMap() {
            return BaseInitTask.taskDependencies;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
