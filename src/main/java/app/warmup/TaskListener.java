/*
 * Receives event callbacks. TaskDispatcher calls only onTaskScheduled, always with order 1.
 */
package app.warmup;

import transport.runtime.Event;

public interface TaskListener {
    void onTaskDispatched(Event event, int order, boolean delayed);

    void onTaskScheduled(Event event, int order);
}
