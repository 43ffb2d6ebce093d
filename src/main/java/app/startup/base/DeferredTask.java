package app.startup.base;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

/**
 * A task the main-thread drain leaves out of the launch: polled and dropped, never run there.
 */
public abstract class DeferredTask extends DependencyTask {

    @Override
    public boolean s() {
        return true;
    }
}
