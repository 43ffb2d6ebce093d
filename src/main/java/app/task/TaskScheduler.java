/*
 * Tracks which startup tasks are scheduled and, for each task, the tasks that wait on it, built
 * from both getDependencies and getDependencyTasks. schedule fills these structures under the
 * object's lock. onTaskFinished copies the waiting list under that lock, then offers every waiter
 * to TaskQueue outside it.
 */
package app.task;

import app.startup.queue.TaskQueue;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the startup graph: which tasks are scheduled and which wait on each. When a task ends,
 * the scheduled tasks waiting on it that now have all they need go to the ready queue.
 */
public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    private final Set<DependencyTask> scheduled = new HashSet<>();
    private final Map<DependencyTask, List<DependencyTask>> dependants = new HashMap<>();

    public synchronized void schedule(List<DependencyTask> tasks) {
        for (DependencyTask task : tasks) {
            // Set.add returns false for a task already scheduled, so a repeated task adds no
            // edges.
            if (!scheduled.add(task)) {
                continue;
            }
            // Both dependency lists are merged; a task named in both is still recorded once
            // because of the contains check below.
            List<DependencyTask> waitsOn = new ArrayList<DependencyTask>(task.getDependencies());
            waitsOn.addAll(task.getDependencyTasks());
            for (DependencyTask dependency : waitsOn) {
                List<DependencyTask> list = dependants.get(dependency);
                if (list == null) {
                    list = new ArrayList<>();
                    dependants.put(dependency, list);
                }
                if (!list.contains(task)) {
                    list.add(task);
                }
            }
        }
    }

    public synchronized boolean isScheduled(DependencyTask task) {
        return scheduled.contains(task);
    }

    public void onTaskFinished(DependencyTask task) {
        List<DependencyTask> waiting;
        synchronized (this) {
            List<DependencyTask> list = dependants.get(task);
            // The copy lets TaskQueue.offer run without the lock while schedule may change the
            // list; a task nothing waits on gives an empty list.
            waiting = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (DependencyTask dependant : waiting) {
            TaskQueue.offer(dependant);
        }
    }
}
