package logcore;

import page.PageListener;

/**
 * The logger's page hook, beside the event API of AppLogger.
 */
public interface BaseLogger {
    PageListener getPageListener();
}
