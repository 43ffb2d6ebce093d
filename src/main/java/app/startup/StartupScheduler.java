/*
 * Builds, once per process in the static initializer, the list of startup init tasks with their
 * dependencies, and configures the app.startup2 scheduler: serial, untraced, with a cached pool
 * for real-time work and a bounded pool for IO. The main process registers a fuller graph than the
 * push process, and other processes register none. Each task's dependency array is also published
 * in BaseInitTask's task map under its task name. Creating an instance then hands the barrier and
 * every listed task to the app.startup2 runner.
 */
package app.startup;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import analysis.TaskAnalysisTask;

import app.system.AppEnvironment;

import app.elmerio.ActivityContextInitTask;
import app.elmerio.AzerothInitTask;
import app.elmerio.BaseInitTask;
import app.elmerio.ChannelInitTask;
import app.elmerio.DeviceInfoInitTask;
import app.elmerio.InstrumentationHookInitTask;
import app.elmerio.LoggingInitTask;
import app.elmerio.NetworkMonitorInitTask;
import app.elmerio.PMHookInitTask;
import app.elmerio.PreferenceInitTask;
import app.elmerio.PushElmeRioTask;
import app.elmerio.RxJavaInitTask;
import app.elmerio.ElmeRioTask;

import app.utils.AppContext;

import executor.ExceptionService;

import tiny.attribution.AppsFlyerInitTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class StartupScheduler implements ExceptionService {
    /**
     * Entries in registration order, appended by addTask.
     */
    public static final List<TaskEntry> startupTasks = new ArrayList<>();
    public static final List<TaskEntry> deferredTasks = new ArrayList<>();

    static {
        // These runner settings are applied before any task is listed; parallel execution and
        // tracing are both turned off.
        app.startup2.StartupScheduler.setContext(AppContext.context);
        app.startup2.StartupScheduler.setParallelEnabled(false);
        app.startup2.StartupScheduler.setTraceEnabled(false);
        // A cached pool creates threads as needed and reuses idle ones for real-time work.
        app.startup2.StartupScheduler.setRealTimeExecutor(Executors.newCachedThreadPool());

        // 线程池按cpu核数的一半创建
        // init threadPollExecutor
        final int coreSize;
        int cores = Runtime.getRuntime().availableProcessors();
        // Uses half the cores, at least one: 1 or 2 cores give 1 thread, 6 give 3, 8 give 4.
        if (cores <= 2) {
            coreSize = 1;
        } else {
            coreSize = cores / 2;
        }
        // Core and maximum sizes match because the LinkedBlockingQueue is unbounded: the pool
        // never grows past its core size, and extra work queues instead.
        final int maxPoolSize = coreSize;
        int keepAliveTimeSeconds = 20;
        TimeUnit unit = TimeUnit.SECONDS;

        boolean allowCoreThreadTimeOut = true;
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                // corePoolSize
                coreSize,
                // maximumPoolSize
                maxPoolSize,
                // keepAliveTime
                keepAliveTimeSeconds,
                // timeUnit
                unit,
                // workQueue
                new LinkedBlockingQueue<>(),
                // threadFactory
                new ThreadFactory() {
                    // Numbers threads from 1, so names run StartupScheduler#1, StartupScheduler#2
                    // and so on.
                    public final AtomicInteger threadCount = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "StartupScheduler#" + threadCount.getAndIncrement());
                    }
                }
        );
        // Core threads also die after 20 seconds idle, so the pool can shrink to zero once startup
        // work ends.
        threadPoolExecutor.allowCoreThreadTimeOut(allowCoreThreadTimeOut);
        app.startup2.StartupScheduler.setIoExecutor(threadPoolExecutor);

        // In the main process, preferences come first. The Azeroth task waits on them, and device
        // info, activity context and logging wait on the Azeroth task. The push task waits on
        // logging, and the instrumentation hook waits on the push task.
        if (AppEnvironment.isMainProcess) {
            PreferenceInitTask preferenceTask = PreferenceInitTask.INSTANCE;
            addTask(preferenceTask);

            AzerothInitTask azerothTask = AzerothInitTask.INSTANCE;
            addTask(azerothTask, preferenceTask);

            DeviceInfoInitTask deviceInfoTask = DeviceInfoInitTask.INSTANCE;
            addTask(deviceInfoTask, azerothTask);

            ActivityContextInitTask activityContextInitTask = ActivityContextInitTask.INSTANCE;
            addTask(activityContextInitTask, azerothTask);

            LoggingInitTask loggingTask = LoggingInitTask.INSTANCE;
            addTask(loggingTask, azerothTask);

            AppsFlyerInitTask appsFlyerTask = AppsFlyerInitTask.INSTANCE;
            ApplicationAttachBarrierTask appAttachBarrierTask = ApplicationAttachBarrierTask.INSTANCE;
            // AppsFlyerInitTask's only dependency is the shared barrier instance.
            addTask(appsFlyerTask, appAttachBarrierTask);

            PushElmeRioTask pushElmeRioTask = PushElmeRioTask.INSTANCE;
            addTask(pushElmeRioTask, loggingTask);

            InstrumentationHookInitTask instrumentationHookTask = InstrumentationHookInitTask.INSTANCE;
            addTask(instrumentationHookTask, pushElmeRioTask);

            // ElmeRioTask waits on the barrier as well as on preferences and logging.
            ElmeRioTask elmeRioTask = ElmeRioTask.INSTANCE;
            addTask(elmeRioTask, preferenceTask, loggingTask, appAttachBarrierTask);

            RxJavaInitTask rxjavaInitTask = RxJavaInitTask.INSTANCE;
            addTask(rxjavaInitTask, preferenceTask);

            NetworkMonitorInitTask networkMonitorInitTask = NetworkMonitorInitTask.INSTANCE;
            addTask(networkMonitorInitTask, preferenceTask);

            ChannelInitTask channelInitTask = ChannelInitTask.INSTANCE;
            addTask(channelInitTask, preferenceTask);

            BaseInitTask taskAnalysisTask = TaskAnalysisTask.getInstance();
            addTask(taskAnalysisTask, preferenceTask, loggingTask);

            PMHookInitTask recoveryInitTask = PMHookInitTask.INSTANCE;
            addTask(recoveryInitTask, preferenceTask);
        } else if (AppEnvironment.isPushProcess) {

            // No ActivityContext, AppsFlyer, InstrumentationHook or TaskAnalysis tasks here;
            // ElmeRioTask still waits on the barrier.
            PreferenceInitTask preferenceTask = PreferenceInitTask.INSTANCE;
            addTask(preferenceTask);

            AzerothInitTask azerothTask = AzerothInitTask.INSTANCE;
            addTask(azerothTask, preferenceTask);

            DeviceInfoInitTask deviceInfoTask = DeviceInfoInitTask.INSTANCE;
            addTask(deviceInfoTask, azerothTask);

            LoggingInitTask loggingTask = LoggingInitTask.INSTANCE;
            addTask(loggingTask, azerothTask);

            PushElmeRioTask pushElmeRioTask = PushElmeRioTask.INSTANCE;
            addTask(pushElmeRioTask, loggingTask);

            ElmeRioTask elmeRioTask = ElmeRioTask.INSTANCE;
            addTask(elmeRioTask, preferenceTask, loggingTask, ApplicationAttachBarrierTask.INSTANCE);

            RxJavaInitTask rxjavaInitTask = RxJavaInitTask.INSTANCE;
            addTask(rxjavaInitTask, preferenceTask);

            NetworkMonitorInitTask networkMonitorInitTask = NetworkMonitorInitTask.INSTANCE;
            addTask(networkMonitorInitTask, preferenceTask);

            ChannelInitTask channelInitTask = ChannelInitTask.INSTANCE;
            addTask(channelInitTask, preferenceTask);

            PMHookInitTask recoveryInitTask = PMHookInitTask.INSTANCE;
            addTask(recoveryInitTask, preferenceTask);
        }

        // Only entries made through addTask reach the task map. Null tasks are skipped, and a
        // later entry with the same task name replaces an earlier one.
        for (final TaskEntry taskEntry : startupTasks) {
            if (taskEntry.task == null) {
                continue;
            }
            BaseInitTask.COMPANION.getTaskMap().put(taskEntry.task.getTaskName(), taskEntry.dependencies);
        }
    }

    /**
     * Every new instance hands all entries to the runner again, while the static graph is built
     * only once.
     */
    public StartupScheduler() {
        registerTasks();
    }

    /**
     * Hands over the barrier first, then the tasks in startupTasks order. Only the task objects
     * are passed here, not their dependency arrays.
     */
    public final void registerTasks() {
        // The barrier is never added through addTask, yet ElmeRioTask and AppsFlyerInitTask
        // depend on it, so it is handed to the runner separately.
        app.startup2.StartupScheduler.addTask(ApplicationAttachBarrierTask.INSTANCE);

        for (final TaskEntry taskEntry : startupTasks) {
            if (taskEntry.task == null) {
                continue;
            }
            app.startup2.StartupScheduler.addTask(taskEntry.task);
        }
    }

    /**
     * With no dependency arguments the stored array is empty, as for preferences, rather than
     * null.
     */
    public static void addTask(BaseInitTask task, DependencyTask... tasks) {
        TaskEntry taskBuilder = new TaskEntry(task, tasks);
        startupTasks.add(taskBuilder);
    }

    /**
     * Pairs a task with the array of tasks it waits on; both fields are public and mutable.
     */
    public static class TaskEntry {
        public BaseInitTask task;
        public DependencyTask[] dependencies;

        public TaskEntry(final BaseInitTask task, final DependencyTask[] dependencies) {
            this.task = task;
            this.dependencies = dependencies;
        }
    }
}
