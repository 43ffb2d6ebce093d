package app.log3;

import com.velbeno.utility.singleton.Singleton;

/**
 * Holder of the process's logger, the LogManagerImpl that LoggerFactory registers for AppLogger.
 * LoggerFactory.register() must run before this class is first used.
 */
public final class Analytics {
    public static final AppLogger logger = Singleton.get(AppLogger.class);
    public static final AppLogger AnalyticsLogger = logger;
    public static final AppLogger appLogger = logger;
    public static final AppLogger instance = logger;
    public static final AppLogger INSTANCE = logger;

    private Analytics() {
    }
}
