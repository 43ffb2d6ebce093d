package app.log3;

import logapi.LogWriter;

/**
 * Static view of the logger's process state and settings, read by the log store and uploader.
 */
public final class LogManager {
    private LogManager() {
    }

    public static boolean isLogEnabled() {
        return LogManagerImpl.getSettings().isEnabled();
    }

    public static boolean isDebugMode() {
        return LogManagerImpl.getSettings().isDebugLogging();
    }

    public static boolean isMainProcess() {
        return LogManagerImpl.isMainProcess();
    }

    public static String getDatabaseName() {
        return LogManagerImpl.getDatabaseName();
    }

    public static String getMainProcessName() {
        return LogManagerImpl.getMainProcessName();
    }

    public static float getSampleRate() {
        return LogManagerImpl.getSampleRate();
    }

    public static LogWriter getLogger() {
        return LogManagerImpl.getLogger();
    }

    /**
     * When on, uploads go out as wrapped UploadInfo bytes on the low and high frequency uploaders.
     */
    public static boolean isNetworkStatEnabled() {
        return LogManagerImpl.isNetworkStatEnabled();
    }

    public static boolean isTestMode2() {
        return LogManagerImpl.isTestMode();
    }
}
