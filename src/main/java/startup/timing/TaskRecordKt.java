/*
 * Derives durations, priority text and a thread label from a TaskRecord.
 */
package startup.timing;

public final class TaskRecordKt {
    public static final String formatPriority(TaskRecord formatPriority) {
        // Integer.MAX_VALUE prints as INF and Integer.MIN_VALUE as -INF. Any other priority prints
        // as its number.
        return formatPriority.getTask().getPriority() == Integer.MAX_VALUE ? "INF" : formatPriority.getTask().getPriority() == Integer.MIN_VALUE ? "-INF" : String.valueOf(formatPriority.getTask().getPriority());
    }

    public static final long getQueueDuration(TaskRecord queueDuration) {
        // Example: sessionStart 1000 and startTime 1250 give 250 ms between the session start and
        // this task's start.
        return queueDuration.startTime - queueDuration.sessionStart;
    }

    public static final long getRunDuration(TaskRecord runDuration) {
        return runDuration.endTime - runDuration.startTime;
    }

    public static final long getSessionDuration(TaskRecord sessionDuration) {
        return sessionDuration.endTime - sessionDuration.sessionStart;
    }

    public static final boolean hasNegativeDuration(TaskRecord hasNegativeDuration) {
        // True for a record that was never ended, since its endTime is still 0: endTime 0 minus
        // startTime 1250 gives -1250.
        return getRunDuration(hasNegativeDuration) < 0;
    }

    public static final boolean isBackgroundIdle(TaskRecord isBackgroundIdle) {
        return !isBackgroundIdle.getTask().s() && isBackgroundIdle.getTask().getThreadMode() == 0;
    }

    public static final String threadLabel(TaskRecord threadLabel) {
        int m = threadLabel.getTask().getThreadMode();
        if (m != 1) {
            // A thread mode of 1 gives "child", 2 gives "realTime", and anything else gives "main".
            return m != 2 ? "main" : "realTime";
        }
        return "child";
    }
}
