/*
 * Keeps a LogManagerImpl from construction so a flush can later be started with a no-argument
 * call.
 */
package app.log3;

public final class LoggerFlushHelper {
    public final LogManagerImpl logger;

    public LoggerFlushHelper(LogManagerImpl impl) {
        this.logger = impl;
    }

    /**
     * Runs LogManagerImpl.callFlushLogs on the held logger.
     */
    public final void flush() {
        LogManagerImpl.callFlushLogs(logger);
    }
}
