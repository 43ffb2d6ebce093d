package app.log3;

import page.PageState;

public final class EventForwarder {
    public final LogManagerImpl logger;

    public EventForwarder(LogManagerImpl logger) {
        this.logger = logger;
    }

    /**
     * Passes all three arguments unchanged to LogManagerImpl.callReportPageShow for the held
     * logger.
     */
    public final void forwardEvent(PageState context, int index, boolean flag) {
        LogManagerImpl.callReportPageShow(logger, context, index, flag);
    }
}
