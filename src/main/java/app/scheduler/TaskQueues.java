/*
 * Routes each task by priority into three ARTERY CommandKeys, created with 1, 1 and 3, stopping at
 * the first that accepts; pauseAll and resumeAll switch all three together.
 */
package app.scheduler;

import bridge.BridgeMethod;
import dispatch.CommandKey;

public class TaskQueues {
    public CommandKey primary;
    public CommandKey secondary;
    public CommandKey tertiary;

    public CommandKey getTertiary() {
        return tertiary;
    }

    public CommandKey getSecondary() {
        return secondary;
    }

    public CommandKey getPrimary() {
        return primary;
    }

    public TaskQueues() {
        primary = CommandKey.create(1, CommandKey.Kind.ARTERY);
        secondary = CommandKey.create(1, CommandKey.Kind.ARTERY);
        tertiary = CommandKey.create(3, CommandKey.Kind.ARTERY);
    }

    public void pauseAll() {
        primary.pause();
        secondary.pause();
        tertiary.pause();
    }

    public void resumeAll() {
        primary.resume();
        secondary.resume();
        tertiary.resume();
    }


    // Priorities 0 and 1 may use all three queues, 2 the last two, 3 only the last one.
    public boolean offer(BridgeMethod task) {
        int priority = task.getPriority();

        switch (priority) {
            case 0:
            case 1:
                // Example: a priority 1 task refused by primary goes to secondary, then tertiary;
                // false means all three refused.
                if (primary.offer(task)) return true;
                if (secondary.offer(task)) return true;
                return tertiary.offer(task);

            case 2:
                if (secondary.offer(task)) return true;
                return tertiary.offer(task);

            case 3:
                return tertiary.offer(task);
        }

        // Priorities outside 0 to 3, such as -1 or 4, return false here, so drainOne sends them to
        // the expandable pool.
        return false;
    }
}
