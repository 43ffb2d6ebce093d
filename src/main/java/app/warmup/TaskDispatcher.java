/*
 * Replays stored events to a listener in the background. start hands a task to the executor, and
 * that task runs dispatchAll through callbackExecutor.runSynchronously. dispatchAll then passes
 * each event from repository.loadEvents to listener.onTaskScheduled with order 1.
 */
package app.warmup;

import java.util.concurrent.Executor;

import app.store.log.BridgeResult;
import task.TaskRunner;
import transport.runtime.Event;

public class TaskDispatcher {
    public final TaskListener listener;
    public final Executor executor;
    public final TaskRunner callbackExecutor;
    public final BridgeResult repository;

    private void postDispatch() {
        this.callbackExecutor.runSynchronously(new TaskRunner.Job() {
            @Override
            public final Object execute() {
                dispatchAll();
                return null;
            }
        });
    }

    /**
     * Returns null only to fit the Job return type. If the event list is empty, the listener is
     * never called.
     */
    private Object dispatchAll() {
        for (Event event : repository.loadEvents()) {
            this.listener.onTaskScheduled(event, 1);
        }
        return null;
    }

    public void start() {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                postDispatch();
            }
        });
    }

    public TaskDispatcher(Executor executor, BridgeResult repository, TaskListener listener, TaskRunner callbackExecutor) {
        this.executor = executor;
        this.repository = repository;
        this.listener = listener;
        this.callbackExecutor = callbackExecutor;
    }
}
