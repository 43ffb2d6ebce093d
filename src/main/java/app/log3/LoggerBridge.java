package app.log3;

import android.view.View;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import content.ContentInfo;

import extras.EventExtras;

import logevent.LoginEventBuilder;

import page.PageEvent;

/**
 * Static shortcuts that cast the given AppLogger to LogManagerImpl. Any other implementation fails
 * with ClassCastException.
 */
public final class LoggerBridge {
    /**
     * Reports at level 0 with no extras.
     */
    public static void reportCustom(AppLogger logger, String category, String action) {
        ((LogManagerImpl) logger).reportCustomEvent(category, action, 0, null);
    }

    public static void reportCustomWithExtras(AppLogger logger, String category, String action, EventExtras extras) {
        ((LogManagerImpl) logger).reportCustomEvent(category, action, 0, extras);
    }

    public static void reportCustomWithLevel(AppLogger logger, String category, String action, int level) {
        ((LogManagerImpl) logger).reportCustomEvent(category, action, level, null);
    }

    /**
     * Passes 0 as the last argument and returns the same logger for chaining.
     */
    public static AppLogger tagView(AppLogger logger, View view, String category, String action, int eventIndex, int eventType, String extra) {
        LogManagerImpl impl = (LogManagerImpl) logger;
        impl.setViewModuleTagChain(view, category, action, eventIndex, eventType, extra, 0);
        return impl;
    }

    public static void logViewEvent(AppLogger logger, View view, long duration, int eventIndex, int eventType, ClientEvent.UrlPackage urlPackage, ClientEvent.ElementPackage element) {
        ((LogManagerImpl) logger).logViewWithExtra(view, duration, eventIndex, eventType, urlPackage, element, 0, null, null);
    }

    public static void logPageEvent(AppLogger logger, PageEvent page) {
        ((LogManagerImpl) logger).logPageWithExtra(page, null);
    }

    /**
     * Makes the same call as logPageEvent: logPageWithExtra with null extras.
     */
    public static void logPageDetailEvent(AppLogger logger, PageEvent page) {
        ((LogManagerImpl) logger).logPageWithExtra(page, null);
    }

    public static void logShow(AppLogger logger, long time, ClientEvent.ShowEvent event) {
        ((LogManagerImpl) logger).logShowEvent(time, event, null);
    }

    public static void logClick(AppLogger logger, ClientEvent.ClickEvent event) {
        ((LogManagerImpl) logger).logClickWithExtra(event, null);
    }

    /**
     * The unused text argument is an empty string and the parser is null.
     */
    public static void logStatusMessage(AppLogger logger, int status, String message) {
        ((LogManagerImpl) logger).logStatus(status, message, "", null);
    }

    public static void logStatusCode(AppLogger logger, int status) {
        ((LogManagerImpl) logger).logStatus(status, "", "", null);
    }

    /**
     * Builds the event from type, element and content, then sends it through logTask.
     */
    public static void logTaskEvent(AppLogger logger, int eventType, ClientEvent.ElementPackage element, ContentInfo content) {
        LoginEventBuilder builder = LoginEventBuilder.create();
        builder.setEventType(eventType);
        builder.setElement(element);
        builder.setContent(content);
        ((LogManagerImpl) logger).logTask(builder);
    }

    /**
     * Sends an empty action string.
     */
    public static void logTypedEvent(AppLogger logger, int eventType, ClientEvent.ElementPackage element, ContentInfo content) {
        ((LogManagerImpl) logger).logEventWithType("", eventType, element, content);
    }

    public static void logActionEvent(AppLogger logger, String action, int eventType, ClientEvent.ElementPackage element, ContentInfo content) {
        ((LogManagerImpl) logger).logEventWithIndex(action, eventType, element, content, 0);
    }

    public static AppLogger tagViewWithMessage(AppLogger logger, View view, String category, String action, int eventIndex, int eventType, String extra, String message) {
        LogManagerImpl impl = (LogManagerImpl) logger;
        impl.logViewWithMessage(view, category, action, eventIndex, eventType, extra, message, 0);
        return impl;
    }
}
