package app.info;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects startup reports and writes them out on flush. INSTANCE and instance are the same object;
 * callers read either to make sure the class is loaded.
 */
public final class StartupReporter {
    public static final StartupReporter INSTANCE = new StartupReporter();
    public static final StartupReporter instance = INSTANCE;

    private static final String TAG = "StartupReporter";
    private static final List<Map> pending = new ArrayList<>();
    private static long startTime = -1L;

    private StartupReporter() {
    }

    /**
     * Marks the start of the launch being reported; only the first call counts.
     */
    public static synchronized void start() {
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public static synchronized void send(Map params) {
        pending.add(params);
    }

    /**
     * Writes each report sent since the last flush to the log, with the time since start.
     */
    public static synchronized void flush() {
        long sinceStart = startTime < 0 ? -1L : System.currentTimeMillis() - startTime;
        for (Map params : pending) {
            Log.i(TAG, "startup report +" + sinceStart + "ms " + params);
        }
        pending.clear();
    }
}
