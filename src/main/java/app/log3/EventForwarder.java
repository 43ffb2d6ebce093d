package app.log3;

import logcore.LogContext;

public final class EventForwarder {
    public final LogManagerImpl logger;

    public EventForwarder(LogManagerImpl logger) {
        this.logger = logger;
    }

    /**
     * Passes all three arguments unchanged to LogManagerImpl.reportPageShowHook for the held
     * logger.
     */
    public final void forwardEvent(LogContext context, int index, boolean flag) {
        LogManagerImpl.reportPageShowHook(logger, context, index, flag);
    }
}
