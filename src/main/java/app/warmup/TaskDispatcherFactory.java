/*
 * Provides TaskDispatcher objects for dependency injection. get reads one value from each of its
 * four providers and passes them to newInstance, so every get call builds a new dispatcher from
 * whatever the providers return at that moment.
 */
package app.warmup;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.store.log.BridgeResult;
import task.TaskRunner;

public final class TaskDispatcherFactory implements l02.b_2<TaskDispatcher> {
    public final Provider<Executor> executorProvider;
    public final Provider<BridgeResult> repositoryProvider;
    public final Provider<TaskListener> listenerProvider;
    public final Provider<TaskRunner> callbackExecutorProvider;
    @Override
    public TaskDispatcher get() {
        // Arguments follow the TaskDispatcher constructor order: executor, repository, listener,
        // then callback runner. The providers are read in that same order.
        return newInstance(this.executorProvider.get(), this.repositoryProvider.get(), this.listenerProvider.get(), this.callbackExecutorProvider.get());
    }

    public TaskDispatcherFactory(Provider<Executor> provider, Provider<BridgeResult> provider2, Provider<TaskListener> taskListener, Provider<TaskRunner> provider4) {
        this.executorProvider = provider;
        this.repositoryProvider = provider2;
        this.listenerProvider = taskListener;
        this.callbackExecutorProvider = provider4;
    }

    /**
     * Static entry point that only wraps the constructor. newInstance is the matching path for
     * callers that already hold the values.
     */
    public static TaskDispatcherFactory create(Provider<Executor> provider, Provider<BridgeResult> provider2, Provider<TaskListener> taskListener, Provider<TaskRunner> provider4) {
        return new TaskDispatcherFactory(provider, provider2, taskListener, provider4);
    }

    public static TaskDispatcher newInstance(Executor executor, BridgeResult timestampKeeper, TaskListener taskListener, TaskRunner taskRunner) {
        return new TaskDispatcher(executor, timestampKeeper, taskListener, taskRunner);
    }
}
