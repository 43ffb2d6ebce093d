/*
 * Records when startup tasks begin and end so the exporters can write diagrams, but only while
 * StartupScheduler.parallelEnabled is set. putDependency and recordBarrier store a parent and a
 * barrier time per task, and recordTaskStart copies them into the record it creates. The first
 * start of a session sets sessionStart, starts a 500 ms FlushTask timer and hands the records list
 * to every exporter, and markTaskEnd later stamps end times. flush acts once per session, stopping
 * the timer and writing diagrams, after which recording calls return early until reset.
 */
package startup.timing;

import android.content.Context;
import android.os.SystemClock;

import app.startup2.StartupScheduler;

import barrier.BridgeRequest;

import app.pair.Lazy;
import app.pair.LazyFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import process.ProcessState;

import startup.uml.UmlExporter;

public final class StartupTracer {
    public static final StartupTracer INSTANCE = new StartupTracer();
    /**
     * Holds one record per started task, in start order. Writers also lock on the list so that the
     * search and the add in recordTaskStart happen as one step.
     */
    public static final CopyOnWriteArrayList<TaskRecord> records = new CopyOnWriteArrayList<>();
    /**
     * Maps a child task to its parent. A later putDependency for the same child replaces the
     * parent.
     */
    public static final ConcurrentHashMap<DependencyTask, DependencyTask> dependencies = new ConcurrentHashMap<>();

    /**
     * Barrier timestamp per task, in elapsedRealtime milliseconds. reset clears neither this map
     * nor dependencies.
     */
    public static final ConcurrentHashMap<DependencyTask, Long> barrierTimes = new ConcurrentHashMap<>();
    public static final Lazy listeners = LazyFactory.lazy(ListenersInitializer.INSTANCE);

    /**
     * Start of the current session in elapsedRealtime milliseconds. A value of 0 means no task has
     * started since reset, which is what makes recordTaskStart open a new session.
     */
    public static volatile long sessionStart;
    public static ScheduledExecutorService flushExecutor;

    /**
     * Set once by flush. While it is true, every recording method returns at once.
     */
    public static volatile boolean isFlushed;

    /**
     * Returns performance/startup/plantuml/tasks_finished.flag under the external files directory,
     * or under the internal files directory when there is no external one, and creates the folders
     * on each call. Throws if StartupScheduler.appContext has not been set.
     */
    public final File getFinishedFlagFile() {
        Context context = StartupScheduler.appContext;
        if (context != null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                externalFilesDir = context.getFilesDir();
            }
            File file = new File(externalFilesDir, "performance/startup/plantuml");
            file.mkdirs();
            return new File(file, "tasks_finished.flag");
        }
        Intrinsics.throwUninitializedPropertyAccessException("appContext");
        throw null;
    }

    public final void restartFlushTimer() {
        ScheduledExecutorService scheduledExecutorService = flushExecutor;
        if (scheduledExecutorService != null) {
            // Stops any earlier timer first, so that two timers do not both run FlushTask.
            scheduledExecutorService.shutdownNow();
        }
        ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        flushExecutor = newSingleThreadScheduledExecutor;
        if (newSingleThreadScheduledExecutor != null) {
            // First check runs after 500 ms and then every 500 ms, until flush or the next restart
            // shuts the executor down.
            newSingleThreadScheduledExecutor.scheduleAtFixedRate(FlushTask.INSTANCE, 500L, 500L, TimeUnit.MILLISECONDS);
        }
    }

    public final void reset() {
        if (!StartupScheduler.parallelEnabled) {
            return;
        }
        // Clearing records and zeroing sessionStart lets the next recordTaskStart open a fresh
        // session, with orders starting again at 1.
        CopyOnWriteArrayList<TaskRecord> copyOnWriteArrayList = records;
        synchronized (copyOnWriteArrayList) {
            copyOnWriteArrayList.clear();
        }
        sessionStart = 0;
        isFlushed = false;
    }

    public final void markTaskEnd(DependencyTask task) {
        if (!StartupScheduler.parallelEnabled) {
            return;
        }
        if (isFlushed) {
            return;
        }
        CopyOnWriteArrayList<TaskRecord> copyOnWriteArrayList = records;
        synchronized (copyOnWriteArrayList) {
            // Stamps the first record whose task equals the argument. If the task never started,
            // or started after flush, nothing changes; a second call overwrites the earlier end
            // time.
            Iterator<TaskRecord> iterator = copyOnWriteArrayList.iterator();
            Object next = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next2 = iterator.next();
                if (Intrinsics.areEqual(((TaskRecord) next2).getTask(), task)) {
                    next = next2;
                    break;
                }
            }
            TaskRecord taskRecord = (TaskRecord) next;
            if (taskRecord != null) {
                taskRecord.endTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public final void putDependency(DependencyTask parent, DependencyTask child) {
        if (!StartupScheduler.parallelEnabled) {
            return;
        }
        if (isFlushed) {
            return;
        }
        dependencies.put(child, parent);
    }

    /**
     * Default-argument bridge: bit 1 of mask means force was left out, which makes it false.
     */
    public static void flush$default(StartupTracer tracer, boolean force, int mask) {
        if ((mask & 1) != 0) {
            force = false;
        }
        tracer.flush(force);
    }

    public final void recordTaskStart(DependencyTask task, boolean isDelayed, boolean isBlocking) {
        if (!StartupScheduler.parallelEnabled) {
            return;
        }
        if (isFlushed) {
            return;
        }
        CopyOnWriteArrayList<TaskRecord> copyOnWriteArrayList = records;
        synchronized (copyOnWriteArrayList) {
            boolean alreadyStarted = false;
            // A task that already has a record is ignored, so only its first start is timed.
            if (!(copyOnWriteArrayList instanceof Collection) || !copyOnWriteArrayList.isEmpty()) {
                Iterator<TaskRecord> iterator = copyOnWriteArrayList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(iterator.next().getTask(), task)) {
                        alreadyStarted = true;
                        break;
                    }
                }
            }
            if (!alreadyStarted) {
                CopyOnWriteArrayList<TaskRecord> copyOnWriteArrayList2 = records;
                // number of already started tasks of the same kind
                int sameKindCount = 0;
                if (!(copyOnWriteArrayList2 instanceof Collection) || !copyOnWriteArrayList2.isEmpty()) {
                    Iterator<TaskRecord> iterator2 = copyOnWriteArrayList2.iterator();
                    int count = 0;
                    while (iterator2.hasNext()) {
                        // Counts records whose task's s() equals this task's. If the count wraps
                        // below zero, the overflow error is raised.
                        if ((iterator2.next().getTask().s() == task.s()) && (count = count + 1) < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                    sameKindCount = count;
                }
                // Worked case: with two matching records already present the order is 3, and with
                // an empty list it is 1.
                int order = sameKindCount + 1;
                StartupTracer tracer = INSTANCE;
                if (sessionStart == 0) {
                    sessionStart = SystemClock.elapsedRealtime();
                    tracer.restartFlushTimer();
                    for (UmlExporter exporter : tracer.getListeners()) {
                        exporter.setTaskItems(records);
                    }
                }
                TaskRecord taskRecord = new TaskRecord(task);
                records.add(taskRecord);
                taskRecord.order = order;
                taskRecord.startTime = SystemClock.elapsedRealtime();
                // Parent and barrier come from the maps at this moment, so a putDependency or
                // recordBarrier for this task after its start does not reach this record. With no
                // barrier recorded, barrierTime stays 0.
                taskRecord.parent = dependencies.get(taskRecord.getTask());
                Long l = barrierTimes.get(taskRecord.getTask());
                taskRecord.barrierTime = l != null ? l.longValue() : 0;
                taskRecord.sessionStart = sessionStart;
                Thread currentThread = Thread.currentThread();
                String name = currentThread.getName();
                taskRecord.threadName = name;
                taskRecord.isDelayed = isDelayed;
                taskRecord.isBlocking = isBlocking;
                return;
            }
        }
    }

    /**
     * Default-argument bridge: mask bit 2 leaves isDelayed false and bit 4 leaves isBlocking
     * false. task has no default.
     */
    public static void recordTaskStart$default(StartupTracer tracer, DependencyTask task, boolean isDelayed, boolean isBlocking, int mask) {
        if ((mask & 2) != 0) {
            isDelayed = false;
        }
        if ((mask & 4) != 0) {
            isBlocking = false;
        }
        tracer.recordTaskStart(task, isDelayed, isBlocking);
    }

    public final void recordBarrier(BridgeRequest barrierTask) {
        if (!StartupScheduler.parallelEnabled) {
            return;
        }
        if (isFlushed) {
            return;
        }
        barrierTimes.put(barrierTask, Long.valueOf(SystemClock.elapsedRealtime()));
    }

    public final void flush(boolean force) {
        if (!StartupScheduler.parallelEnabled) {
            return;
        }
        // Unless forced, flush waits until ProcessState.isIdle returns true. FlushTask forces it
        // once the flag file exists.
        if (!force && !ProcessState.isIdle()) {
            return;
        }
        // The check and set of isFlushed share one lock, so only the first caller per session goes
        // on to stop the timer and write diagrams.
        synchronized (this) {
            if (isFlushed) {
                return;
            }
            isFlushed = true;
        }
        ScheduledExecutorService scheduledExecutorService = flushExecutor;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        // Each exporter writes its diagram from the list it was given through setTaskItems when
        // the session started.
        Iterator<UmlExporter> it = getListeners().iterator();
        while (it.hasNext()) {
            it.next().writeDiagram();
        }
    }

    public final List<UmlExporter> getListeners() {
        return (List) listeners.getValue();
    }
}
