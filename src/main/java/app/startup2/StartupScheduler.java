/*
 * Static coordinator for startup DependencyTasks. Tasks collected through addTask, starting with
 * ModuleHolder and BridgeRequest added at class load, are handed to TaskScheduler and TaskQueue by
 * start, which acts only once. Each pass feeds off-main tasks to TaskExecutor while it has free
 * slots and hands queued tasks to LazyTaskExecutor. It then drains main-thread tasks into
 * IdleTaskRunner, either inline on the main looper or through a posted runnable. executeTask
 * repeats the pass according to a task's thread mode.
 */
package app.startup2;

import android.content.Context;
import android.os.Looper;

import app.bridge.BridgeEventDispatcher;
import kotlin.jvm.internal.Intrinsics;
import app.startup.base.DeferredTask;
import app.startup.core.BridgeRequest;
import app.startup.core.ModuleHolder;
import app.startup.queue.TaskQueue;
import app.startup.scheduler.IdleTaskRunner;
import app.startup.scheduler.LazyTaskExecutor;
import app.startup.scheduler.TaskExecutor;
import app.task.TaskRegistry;
import app.task.TaskScheduler;
import app.thread.MainHandler;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class StartupScheduler {
    public static final StartupScheduler INSTANCE = new StartupScheduler();

    /**
     * Makes start act once. It also decides whether addTask enqueues a task immediately.
     */
    public static boolean started;
    public static final List<DependencyTask> tasks = new ArrayList<>();

    public static ExecutorService ioExecutor;
    public static ExecutorService realTimeExecutor;
    public static boolean parallelEnabled;
    public static boolean traceEnabled;
    public static Context appContext;

    static {
        addTask(ModuleHolder.INSTANCE);
        addTask(BridgeRequest.INSTANCE);
    }

    public static void start() {
        if (started) {
            return;
        }
        started = true;

        TaskScheduler.INSTANCE.schedule(tasks);
        TaskQueue.INSTANCE.register(tasks);

        // parallelEnabled and traceEnabled are read only here, so their setters take effect only
        // before start.
        if (parallelEnabled) {
            BridgeEventDispatcher.dispatcher.register(tasks);
        }

        if (traceEnabled) {
            TaskRegistry.INSTANCE.register(tasks);
        }

        // First pass right after registration, using the same steps as later passes.
        runPendingTasks();
    }

    public static void runPendingTasks() {
        INSTANCE.runIdleTasks();
        INSTANCE.dispatchTasks();
        INSTANCE.scheduleMainThreadDrain();
    }

    public static final class MainThreadDrainer implements Runnable {
        public static final MainThreadDrainer INSTANCE = new MainThreadDrainer();

        @Override
        public final void run() {
            // Rechecks on the main thread, because the idle flag or the queue may have changed
            // between posting and running.
            if (!IdleTaskRunner.isIdle && !TaskQueue.isEmpty(true)) {
                StartupScheduler.INSTANCE.runTasksOnMainThread();
            }

        }
    }

    public void runTasksOnMainThread() {
        // True marks a drain in progress, so scheduleMainThreadDrain and MainThreadDrainer do not
        // start another. It is reset only when the queue returns null.
        IdleTaskRunner.isIdle = true;

        while (true) {
            DependencyTask task = TaskQueue.poll(true);
            if (task == null) {
                IdleTaskRunner.isIdle = false;
                break;
            } else if (!(task instanceof DeferredTask)) {
                // DeferredTask instances are removed from the queue but not scheduled here.
                IdleTaskRunner.scheduleOnIdle(task);
            }
        }
    }

    public void runIdleTasks() {
        // Skipped entirely when the off-main queue is empty or the executor is saturated.
        if (!TaskQueue.isEmpty(false) && !TaskExecutor.INSTANCE.isSaturated()) {
            TaskExecutor executor;
            // Hand queued tasks to the executor until it has no free slot or the queue is drained.
            while (true) {
                executor = TaskExecutor.INSTANCE;
                // Example: with two free slots and one queued task, the first round executes it,
                // and the second acquires a slot, finds the queue empty and breaks.
                if (!executor.tryAcquire()) {
                    break;
                }

                DependencyTask task = TaskQueue.poll(false);
                if (task == null) {
                    break;
                }

                executor.execute(task);
            }

            executor.release();
        }
    }

    public void scheduleMainThreadDrain() {
        if (!IdleTaskRunner.isIdle && !TaskQueue.isEmpty(true)) {
            // On the main looper the drain runs inline. From any other thread it is posted to the
            // main handler, so main-queue tasks are handled on the main thread.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                runTasksOnMainThread();
            } else {
                MainHandler.post(0L, MainThreadDrainer.INSTANCE, 1);
            }
        }
    }

    public void dispatchTasks() {
        if (!TaskQueue.isEmpty(false)) {
            // Every task returned is passed to LazyTaskExecutor. A null result is skipped.
            Iterable<DependencyTask> taskList = TaskQueue.getAll();
            if (taskList != null) {
                for (DependencyTask task : taskList) {
                    LazyTaskExecutor.execute(task);
                }
            }
        }
    }

    public static StartupScheduler addTask(DependencyTask task) {
        // A null task throws here before it reaches the list.
        Intrinsics.checkNotNull(task, "task");

        tasks.add(task);
        // Before start, tasks only collect in the list for bulk registration. After start, each
        // new task goes straight into TaskQueue.
        if (started) {
            TaskQueue.enqueue(task, false, 2);
        }

        return INSTANCE;
    }

    public void executeTask(DependencyTask task) {
        int threadMode = task.getThreadMode();

        // Mode 0 reruns the off-main steps only. Other modes also drain the main queue, and every
        // mode except 2 first releases an executor slot. Example: mode 1 releases a slot, then
        // runs the same three steps as runPendingTasks.
        if (threadMode == 0) {
            runIdleTasks();
            dispatchTasks();
        } else {
            if (threadMode != 2) {
                TaskExecutor.INSTANCE.release();
            }

            runIdleTasks();
            dispatchTasks();
            scheduleMainThreadDrain();
        }
    }

    public static StartupScheduler setParallelEnabled(boolean enabled) {
        parallelEnabled = enabled;
        return INSTANCE;
    }

    public static StartupScheduler setTraceEnabled(boolean enabled) {
        traceEnabled = enabled;
        return INSTANCE;
    }

    public static StartupScheduler setContext(Context context) {
        Intrinsics.checkNotNull(context, "context");
        appContext = context;
        return INSTANCE;
    }

    public static StartupScheduler setIoExecutor(ExecutorService executorService) {
        Intrinsics.checkNotNull(executorService, "executorService");
        ioExecutor = executorService;
        return INSTANCE;
    }

    public static StartupScheduler setRealTimeExecutor(ExecutorService realTimeExecutorService) {
        Intrinsics.checkNotNull(realTimeExecutorService, "realTimeExecutorService");
        realTimeExecutor = realTimeExecutorService;
        return INSTANCE;
    }
}
