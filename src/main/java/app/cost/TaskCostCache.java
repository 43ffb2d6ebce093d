package app.cost;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Startup task costs in ms by task class name, as recorded in the last launch.
 */
public final class TaskCostCache {
    private static final Map<String, Long> costs = new ConcurrentHashMap<>();

    private TaskCostCache() {
    }

    public static void update(Map<String, Long> taskCosts) {
        costs.putAll(taskCosts);
    }

    public static long get(String taskClassName) {
        Long cost = costs.get(taskClassName);
        return cost != null ? cost : 0L;
    }
}
