/*
 * Holds a FixedCapacityQueue created with Integer.MAX_VALUE and kind FIXED; ElasticScheduler calls
 * accept when moving keyed tasks out of its registry.
 */
package app.scheduler;

import bridge.BridgeMethod;
import dispatch.CommandKey;
import dispatch.FixedCapacityQueue;

public class FixedQueue {
    public FixedCapacityQueue fixedQueue;

    public FixedQueue() {
        fixedQueue = (FixedCapacityQueue) CommandKey.create(Integer.MAX_VALUE, CommandKey.Kind.FIXED);
    }

    public boolean accept(BridgeMethod task) {
        return fixedQueue.offer(task);
    }

    public void enqueueKey(String key, int size) {
        fixedQueue.enqueueKey(key, size);
    }
}
