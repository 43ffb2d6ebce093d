/*
 * Keeps a LogManagerImpl from construction so a fresh session id can later be requested without
 * arguments.
 */
package app.log3;

public final class LoggerResetHelper {
    public final LogManagerImpl logger;

    public LoggerResetHelper(LogManagerImpl impl) {
        this.logger = impl;
    }

    /**
     * Runs LogManagerImpl.callNewSessionId on the held logger.
     */
    public final void reset() {
        LogManagerImpl.callNewSessionId(logger);
    }
}
