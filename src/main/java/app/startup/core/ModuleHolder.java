package app.startup.core;

import app.startup.base.BarrierTask;
import app.startup.queue.TaskQueue;
import app.startup2.StartupScheduler;

/**
 * The barrier main-thread init tasks wait on. It opens when Application.onCreate calls init(),
 * and runs on the main thread, so the tasks behind it run there at once.
 */
public final class ModuleHolder extends BarrierTask {
    public static final ModuleHolder INSTANCE = new ModuleHolder();

    public volatile boolean initialized;

    @Override
    public String getName() {
        return "ModuleHolder";
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean isReady() {
        return initialized && super.isReady();
    }

    public void init() {
        initialized = true;
        if (StartupScheduler.started) {
            TaskQueue.enqueue(this, false, 2);
            StartupScheduler.runPendingTasks();
        }
    }
}
