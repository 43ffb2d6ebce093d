/*
 * Static adapters that take an AppLogger, cast it to LogManagerImpl and call a fuller method with
 * default arguments: level 0, null extras or parser, eventSubType 0, index 0, and empty strings.
 * The cast throws ClassCastException for any other AppLogger implementation, so these helpers work
 * only when the logger is a LogManagerImpl.
 */
package app.log3;

import android.view.View;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.stat.packages.nano.ClientStat.StatPackage;

import logevent.LoginEventBuilder;

import params.CommonParams;

public final class LoggerBridge {
    /**
     * All three logCustomEvent overloads end in reportCustomEvent. An omitted level becomes 0 and
     * omitted extras become null, so logCustomEvent(l, "a", "b", 2) calls reportCustomEvent("a",
     * "b", 2, null).
     */
    public static void logCustomEvent(AppLogger logger, String category, String action) {
        ((LogManagerImpl) logger).reportCustomEvent(category, action, 0, null);
    }

    public static void logCustomEvent(AppLogger logger, String category, String action, CommonParams extras) {
        ((LogManagerImpl) logger).reportCustomEvent(category, action, 0, extras);
    }

    public static void logCustomEvent(AppLogger logger, String category, String action, int level) {
        ((LogManagerImpl) logger).reportCustomEvent(category, action, level, null);
    }

    /**
     * Returns the same object it was given, now typed through the cast, so callers can keep
     * chaining.
     */
    public static AppLogger bindViewModule(AppLogger logger, View view, String category, String action, int eventIndex, int eventType, String extra) {
        LogManagerImpl impl = (LogManagerImpl) logger;
        impl.setViewModuleTag(view, category, action, eventIndex, eventType, extra, 0);
        return impl;
    }

    /**
     * Fills eventSubType with 0 and both message and extras with null.
     */
    public static void logView(AppLogger logger, View view, long duration, int eventIndex, int eventType, ClientEvent.UrlPackage urlPackage, ClientEvent.ElementPackage element) {
        ((LogManagerImpl) logger).logViewWithExtra(view, duration, eventIndex, eventType, urlPackage, element, 0, null, null);
    }

    public static void logStatPackage(AppLogger logger, StatPackage page) {
        ((LogManagerImpl) logger).logStatEvent(page, null);
    }

    /**
     * Makes the same call as logStatPackage: logStatEvent with null extras.
     */
    public static void logPageDetail(AppLogger logger, StatPackage page) {
        ((LogManagerImpl) logger).logStatEvent(page, null);
    }

    public static void logShowDuration(AppLogger logger, long time, ClientEvent.ShowEvent event) {
        ((LogManagerImpl) logger).logShowDuration(time, event, null);
    }

    public static void logClick(AppLogger logger, ClientEvent.ClickEvent event) {
        ((LogManagerImpl) logger).logClickEvent(event, null);
    }

    /**
     * status and message go to logHeartBeat's first two slots, with an empty third string and a
     * null parser. logTaskAction below also blanks the message.
     */
    public static void logTask(AppLogger logger, int status, String message) {
        ((LogManagerImpl) logger).logHeartBeat(status, message, "", null);
    }

    public static void logTaskAction(AppLogger logger, int status) {
        ((LogManagerImpl) logger).logHeartBeat(status, "", "", null);
    }

    /**
     * Builds the show event from type, element and content, then sends it through logShow.
     */
    public static void logCustomAction(AppLogger logger, int eventType, ClientEvent.ElementPackage element, ContentPackage content) {
        // A new builder is created on every call, so no state carries over between calls.
        LoginEventBuilder builder = LoginEventBuilder.create();
        builder.setEventType(eventType);
        builder.setElement(element);
        builder.setContent(content);
        ((LogManagerImpl) logger).logShow(builder);
    }

    /**
     * Uses an empty action string. It calls LogManagerImpl's logElementClick directly, not the
     * static logElementClick below.
     */
    public static void logElementWithAction(AppLogger logger, int eventType, ClientEvent.ElementPackage element, ContentPackage content) {
        ((LogManagerImpl) logger).logElementClick("", eventType, element, content);
    }

    /**
     * The index is fixed at 0.
     */
    public static void logElementClick(AppLogger logger, String action, int eventType, ClientEvent.ElementPackage element, ContentPackage content) {
        ((LogManagerImpl) logger).logEventWithIndex(action, eventType, element, content, 0);
    }

    /**
     * Unlike the six-argument overload, this one calls setViewModuleTagWithTag and passes message
     * through. eventSubType is 0, and the same object is returned.
     */
    public static AppLogger bindViewModule(AppLogger logger, View view, String category, String action, int eventIndex, int eventType, String extra, String message) {
        LogManagerImpl impl = (LogManagerImpl) logger;
        impl.setViewModuleTagWithTag(view, category, action, eventIndex, eventType, extra, message, 0);
        return impl;
    }
}
