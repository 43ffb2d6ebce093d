/*
 * Provides WarmupRunner objects for dependency injection by reading nine providers and passing
 * their values to the WarmupRunner constructor through newInstance. Each get call reads every
 * provider once and builds a new runner. The field names do not follow the types they carry:
 * configProvider holds the BridgeEventDispatcher and cacheProvider holds the CommandKey.
 */
package app.warmup;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.clock.TimeSource;
import app.store.log.BridgeResult;
import app.store.log.CommandKey;
import bridge.BridgeEventDispatcher;
import task.TaskRunner;

public final class TaskRunnerFactory implements l02.b_2<WarmupRunner> {
    public final Provider<Context> contextProvider;
    public final Provider<CommandKey> cacheProvider;
    public final Provider<BridgeResult> dataProvider;
    public final Provider<BridgeEventDispatcher> configProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<TaskRunner> callbackProvider;
    /**
     * Filled from the eighth constructor argument and passed as the second TimeSource, clock2.
     */
    public final Provider<TimeSource> ioSchedulerProvider;

    public final Provider<TaskListener> listenerProvider;
    /**
     * Filled from the seventh constructor argument and passed as the first TimeSource, clock. Both
     * TimeSource providers share a type, so swapping them still compiles but changes which clock
     * WarmupRunner gets.
     */
    public final Provider<TimeSource> schedulerProvider;
    @Override
    public WarmupRunner get() {
        // Argument order must match the WarmupRunner constructor: context, event dispatcher,
        // BridgeResult, listener, executor, task runner, clock, clock2, command key.
        return newInstance(this.contextProvider.get(), this.configProvider.get(), this.dataProvider.get(), this.listenerProvider.get(), this.executorProvider.get(), this.callbackProvider.get(), this.schedulerProvider.get(), this.ioSchedulerProvider.get(), this.cacheProvider.get());
    }

    public TaskRunnerFactory(Provider<Context> provider, Provider<BridgeEventDispatcher> analytics2, Provider<BridgeResult> provider3, Provider<TaskListener> provider4, Provider<Executor> provider5, Provider<TaskRunner> provider6, Provider<TimeSource> provider7, Provider<TimeSource> provider8, Provider<CommandKey> provider9) {
        this.contextProvider = provider;
        this.configProvider = analytics2;
        this.dataProvider = provider3;
        this.listenerProvider = provider4;
        this.executorProvider = provider5;
        this.callbackProvider = provider6;
        this.schedulerProvider = provider7;
        this.ioSchedulerProvider = provider8;
        this.cacheProvider = provider9;
    }

    public static TaskRunnerFactory create(Provider<Context> provider, Provider<BridgeEventDispatcher> analytics2, Provider<BridgeResult> provider3, Provider<TaskListener> provider4, Provider<Executor> provider5, Provider<TaskRunner> provider6, Provider<TimeSource> provider7, Provider<TimeSource> provider8, Provider<CommandKey> provider9) {
        return new TaskRunnerFactory(provider, analytics2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static WarmupRunner newInstance(Context context, BridgeEventDispatcher analytics2, BridgeResult telemetryData, TaskListener taskListener, Executor executor, TaskRunner taskRunner, TimeSource clock, TimeSource clock2, CommandKey bridgeCommand) {
        return new WarmupRunner(context, analytics2, telemetryData, taskListener, executor, taskRunner, clock, clock2, bridgeCommand);
    }
}
