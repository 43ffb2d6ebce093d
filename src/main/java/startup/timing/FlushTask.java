package startup.timing;

/**
 * Run every 500 ms by StartupTracer's timer; force skips the idle check.
 */
public final class FlushTask implements Runnable {
    public static final FlushTask INSTANCE = new FlushTask();

    // Forces a flush once the finished flag file shows up.
    @Override
    public final void run() {
        if (StartupTracer.INSTANCE.getFinishedFlagFile().exists()) {
            StartupTracer.INSTANCE.flush(true);
        }
    }
}
