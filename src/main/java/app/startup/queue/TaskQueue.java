package app.startup.queue;

import app.task.TaskScheduler;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Ready queues of the startup graph, one for the main thread and one for the pools. A task enters
 * its queue once, when everything it waits on has finished; higher priority comes out first,
 * then the order of arrival (or of cost, once an order is set).
 */
public final class TaskQueue {
    public static final TaskQueue INSTANCE = new TaskQueue();

    private static final Map<DependencyTask, Long> arrivals = new HashMap<>();
    private static long arrivalCount;
    private static Comparator<DependencyTask> order = (left, right) -> 0;
    private static final Comparator<DependencyTask> comparator = (left, right) -> {
        if (left.getPriority() != right.getPriority()) {
            return Integer.compare(right.getPriority(), left.getPriority());
        }
        int byOrder = order.compare(left, right);
        return byOrder != 0 ? byOrder : Long.compare(arrivals.get(left), arrivals.get(right));
    };
    private static final PriorityQueue<DependencyTask> mainTasks = new PriorityQueue<>(11, comparator);
    private static final PriorityQueue<DependencyTask> backgroundTasks = new PriorityQueue<>(11, comparator);

    /**
     * Queues the tasks of the list that are ready now; the rest come in as what they wait on ends.
     */
    public void register(List<DependencyTask> tasks) {
        for (DependencyTask task : tasks) {
            offer(task);
        }
    }

    /**
     * Ready tasks that arrive later are ordered by this comparator within one priority.
     */
    public void setOrder(Comparator<DependencyTask> comparator) {
        synchronized (TaskQueue.class) {
            order = comparator;
        }
    }

    /**
     * A task added after start: it joins the graph and is queued when ready. A true atFront puts
     * it before the ready tasks of its priority. Bit 2 of mask leaves atFront at its default.
     */
    public static void enqueue(DependencyTask task, boolean atFront, int mask) {
        if ((mask & 2) != 0) {
            atFront = false;
        }
        TaskScheduler.INSTANCE.schedule(Collections.singletonList(task));
        offer(task, atFront);
    }

    public static boolean offer(DependencyTask task) {
        return offer(task, false);
    }

    private static synchronized boolean offer(DependencyTask task, boolean atFront) {
        if (task.isFinished() || arrivals.containsKey(task) || !task.isReady()) {
            return false;
        }
        arrivalCount++;
        arrivals.put(task, atFront ? -arrivalCount : arrivalCount);
        (task.runOnMainThread() ? mainTasks : backgroundTasks).add(task);
        return true;
    }

    public static synchronized boolean isEmpty(boolean main) {
        return (main ? mainTasks : backgroundTasks).isEmpty();
    }

    public static synchronized DependencyTask poll(boolean main) {
        return (main ? mainTasks : backgroundTasks).poll();
    }

    /**
     * Takes every ready pool task at once.
     */
    public static synchronized Iterable<DependencyTask> getAll() {
        List<DependencyTask> tasks = new ArrayList<>();
        while (!backgroundTasks.isEmpty()) {
            tasks.add(backgroundTasks.poll());
        }
        return tasks;
    }
}
