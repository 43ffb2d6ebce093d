package app.info;

import app.log3.Analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ellazo.GsonHolder;

/**
 * Collects startup reports and sends them out on flush. INSTANCE and instance are the same object;
 * callers read either to make sure the class is loaded.
 */
public final class StartupReporter {
    public static final StartupReporter INSTANCE = new StartupReporter();
    public static final StartupReporter instance = INSTANCE;

    private static final String EVENT = "startup_request_report";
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
     * Sends each report sent since the last flush as a custom event, with the time since start.
     */
    public static synchronized void flush() {
        long sinceStart = startTime < 0 ? -1L : System.currentTimeMillis() - startTime;
        for (Map params : pending) {
            Map report = new LinkedHashMap(params);
            report.put("sinceStart", sinceStart);
            Analytics.logger.logCustomEvent(EVENT, GsonHolder.INSTANCE.getGson().toJson(report));
        }
        pending.clear();
    }
}
