/*
 * Wraps a DredgeQueue made by CommandKey.create with kind DREDGE_EXPANDABLE, passing size, pause,
 * resume and offer straight through; ElasticScheduler offers it tasks the TaskQueues refuse.
 */
package app.scheduler;

import bridge.BridgeMethod;
import dispatch.CommandKey;
import dispatch.DredgeQueue;

public class ExpandableQueue {
    public DredgeQueue pool;

    public ExpandableQueue() {
        pool = (DredgeQueue) CommandKey.create(0, CommandKey.Kind.DREDGE_EXPANDABLE);
    }

    public DredgeQueue getPool() {
        return pool;
    }

    public int size() {
        return pool.size();
    }

    public void pause() {
        pool.pause();
    }

    public void resume() {
        pool.resume();
    }

    public boolean offer(BridgeMethod task) {
        return pool.offer(task);
    }
}
