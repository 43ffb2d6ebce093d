/*
 * Declares the app's logging surface on top of BaseLogger: setup and activity lifecycle hooks,
 * event and stat reporters, page and element context, and view binding. Implementations supply the
 * abstract methods. The default methods at the end only rename or reshape calls onto them, so
 * changing a target method also changes every alias that forwards to it. Methods that return
 * AppLogger let context setters be chained. onStartActivity combines the getters with the refer
 * setters to pass the current page's context on.
 */
package app.log3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kuaishou.client.log.stat.packages.nano.ClientStat.StatPackage;
import com.google.protobuf.nano.MessageNano;

import log.config.LogConfig;

import eventbuilder.ClickEventBuilder;
import eventbuilder.ClientEventBuilder;
import eventbuilder.SearchEventBuilder;
import eventbuilder.ShowEventBuilder;

import java.util.List;
import java.util.Map;

import logcore.BaseLogger;

import page.PageState;
import page.PageTracker;

import params.CommonParams;

import perf.RawStat;

import policy.Policy;

/**
 * Several names are overloaded and differ only by argument type, so the static type of an argument
 * picks the target. For example, logClick takes either a ClickEventBuilder or a
 * ClientEvent.ClickEvent, and logTask has String, (int, String) and ShowEventBuilder forms.
 */
public interface AppLogger extends BaseLogger {
    public void logElementWithAction(int index, ClientEvent.ElementPackage element, ContentPackage content);
    public void initSdk(Context context, LogConfig config, Application application, boolean firstOption, boolean secondOption);
    public ClientEvent.UrlPackage getCurrentUrlPackage();
    public void logElement(String channel);
    public void onActivityCreated(Activity activity);
    public void logPerfStat(RawStat resourceType, int durationSec, int resourceSize, long value, boolean flag);
    public void stopDeviceStat();
    public void reportAcrossDayHeartBeat(ClientLog.ReportEvent report, String tag);
    public void logLaunch(ClientEvent.LaunchEvent event);
    public void logShowDuration(long time, ClientEvent.ShowEvent event, CommonParams extras);
    public void logPageElement(String first, String second);
    public void logCustomStat(ClientStat.CustomStatEvent event, CommonParams extras);
    public void logDuration(String key, long duration);
    public void logNetworkStat(ClientStat.NetworkStatEvent event, CommonParams extras);
    public String encodeParam(String value);
    public void setDims(int[] first, int[] second);
    public void logShow(ShowEventBuilder builder);
    /**
     * withElement, withUrlPackage, withReferElement and withReferUrlPackage return AppLogger so
     * context can be set in one chain. onStartActivity below ignores those return values and
     * relies only on the calls made on this logger.
     */
    public AppLogger withElement(ClientEvent.ElementPackage element);
    public void logStatPackage(StatPackage page);
    public AppLogger bindContentPackage(View view, ContentPackage content);
    public void logElement(ClientEvent.ElementPackage element, ContentPackage content);
    public AppLogger withUrlPackage(ClientEvent.UrlPackage urlPackage);
    public void logCustomProto(ClientStat.CustomProtoEvent event, CommonParams extras);
    public void logCustomEvent(String category, String action, int level);
    public void onActivityResumed(Activity activity);
    public void logShowStart(ClientEvent.ShowEvent event);
    public void logShowEvent(ClientEvent.ShowEvent event);
    public void logElementAction(String key, int first, int second);
    public void logClick(ClickEventBuilder listener);
    public void startDeviceStat();
    public void logTask(String userId);
    public void logElementWithExtra(ClientEvent.ElementPackage element, ContentPackage content, ClientEvent.AreaPackage extra);
    /**
     * LoggerBridge's bindViewModule that takes a message reaches LogManagerImpl's version of this
     * with eventSubType 0. The form without a message goes to setViewModuleTag instead.
     */
    public AppLogger setViewModuleTagWithTag(View view, String category, String action, int eventIndex, int eventType, String extra, String message, int eventSubType);
    public PageState getCurrentPage();
    public void logView(View view, long duration, int eventIndex, int eventType, ClientEvent.UrlPackage urlPackage, ClientEvent.ElementPackage element);
    public void logTaskEvent(ClientEventBuilder listener);
    public void reportLaunchHeartBeat(int errorCode, String eventName, String message, MessageNano parser);
    public void logPageDetail(StatPackage page);
    /**
     * The extended form of logView. LoggerBridge.logView calls it with eventSubType 0 and with
     * null message and extras, so implementations have to accept those nulls.
     */
    public void logViewWithExtra(View view, long duration, int eventIndex, int eventType, ClientEvent.UrlPackage urlPackage, ClientEvent.ElementPackage element, int eventSubType, String message, CommonParams extras);
    public void setExtraParams(Map<Integer, List<String>> params);
    public void logShowDuration(long duration, ClientEvent.ShowEvent event);
    public void flushEvents();
    public AppLogger bindViewModule(View view, String category, String action, int eventIndex, int eventType, String extra, String message);
    public void logTask(int errorCode, String errorMessage);
    public void logClickEvent(ClientEvent.ClickEvent event);
    public void setDebug(boolean debug);
    public void logStackTrace(String first, String second, String third);
    public String getSessionId();
    public void logLogin(ClientEvent.LoginEvent event);
    public void logCustomEvent(String key, String value, CommonParams extras);
    public void applyPolicy(Policy info);
    public ClientEvent.ElementPackage getCurrentElement();
    public void logFlow(long time, int eventType, ClientEvent.UrlPackage urlPackage, ClientEvent.UrlPackage referUrlPackage);
    public PageTracker getPageTracker();
    public void logElement(String key, String value);
    public void onActivityPaused(Activity activity);
    public void onActivityDestroyed(Activity activity);
    /**
     * This is the target of logStatus and reportHeartBeat, and of LoggerBridge.logTask and
     * logTaskAction. Those callers pass empty strings and a null parser, so both must be
     * tolerated.
     */
    public void logHeartBeat(int status, String first, String second, MessageNano parser);
    public void logCustomEvent(String category, String action);
    public void logException(String category, Throwable throwable);
    public void logElementView(ClientEvent.ElementPackage element, ContentPackage content);
    /**
     * logPageWithExtra forwards here, and LoggerBridge routes both logStatPackage and
     * logPageDetail here with null extras.
     */
    public void logStatEvent(StatPackage page, CommonParams extras);
    public ClientEvent.ElementPackage getParentElement();
    public void logException(ClientEvent.ExceptionEvent event, CommonParams extras);
    public void stop();
    public void logThrowable(String message, Throwable throwable, String tag);
    public void logTaskAction(int pageId);
    public void logClick(ClientEvent.ClickEvent event);
    public String generateSessionId();
    public boolean isLogIdle();
    public void logShare(ClientEvent.ShareEvent event);
    public void logElementAction2(String category, String action, int code);
    public AppLogger bindElement(View view, ClientEvent.ElementPackage element);
    public void logElement(String key, int first, int second, int third);
    public void logClickWithRefer(ClientEvent.ElementPackage element, ClientEvent.UrlPackage urlPackage, ClientEvent.UrlPackage referUrlPackage, String action, int eventType, ClientEvent.ElementPackage referElement, ContentPackage content);
    public void broadcastPolicy(Policy info);
    public void logClickEvent(ClientEvent.ClickEvent event, CommonParams extras);
    public void logSearch(SearchEventBuilder listener);
    public void logPackage(ClientEvent.UrlPackage urlPackage, String category, int index, ClientEvent.ElementPackage element, ContentPackage content);
    public void logExceptionMessage(String key, String value);
    public AppLogger withReferElement(ClientEvent.ElementPackage element);
    public ClientEvent.UrlPackage getUrlPackage();
    public AppLogger bindViewModule(View view, String category, String action, int eventIndex, int eventType, String extra);
    public void logEventWithIndex(String action, int eventType, ClientEvent.ElementPackage element, ContentPackage content, int index);
    public void logCustomAction(int index, ClientEvent.ElementPackage element, ContentPackage content);
    public void logElementWithInfo(ClientEvent.ElementPackage element, ContentPackage content, ClientEvent.AreaPackage extra);
    public AppLogger withReferUrlPackage(ClientEvent.UrlPackage urlPackage);
    public void logElementClick(String action, int eventType, ClientEvent.ElementPackage element, ContentPackage content);

    // The names the app's loggers call, each on the method above that does the work.

    public default void logTask(ShowEventBuilder builder) {
        // This logTask overload is chosen by a ShowEventBuilder argument and only forwards the
        // builder to logShow.
        logShow(builder);
    }

    public default void setLogListener(ClickEventBuilder builder) {
        // Forwards to logClick(ClickEventBuilder) and stores nothing, so calling it twice simply
        // makes two logClick calls.
        logClick(builder);
    }

    public default void addLogListener(ClientEventBuilder builder) {
        // Forwards to logTaskEvent and keeps no reference to the builder.
        logTaskEvent(builder);
    }

    public default void logClickStart(ClientEvent.ClickEvent event) {
        // Because of the argument's static type, this resolves to the logClick overload taking a
        // ClientEvent.ClickEvent, not the builder form.
        logClick(event);
    }

    public default void logStatus(int type, String typeSource, String eventName, MessageNano event) {
        // Arguments keep their order: type becomes logHeartBeat's status, typeSource and eventName
        // fill its two strings, and event becomes its parser.
        logHeartBeat(type, typeSource, eventName, event);
    }

    public default void logError(int type, String url, String message, MessageNano event) {
        // type, url, message and event map in order onto reportLaunchHeartBeat's errorCode,
        // eventName, message and parser.
        reportLaunchHeartBeat(type, url, message, event);
    }

    public default void logPageWithExtra(StatPackage page, CommonParams extras) {
        // Makes the same call as logStatEvent, passing the caller's extras through.
        logStatEvent(page, extras);
    }

    public default void reportHeartBeat(int type, String typeSource) {
        // Sends the heartbeat with an empty third string and a null parser. For example,
        // reportHeartBeat(3, "x") becomes logHeartBeat(3, "x", "", null).
        logHeartBeat(type, typeSource, "", null);
    }

    public default void reportEvent(ClientLog.ReportEvent report, String tag) {
        // Forwards unchanged to reportAcrossDayHeartBeat.
        reportAcrossDayHeartBeat(report, tag);
    }

    public default PageTracker getConfig() {
        // Returns the same PageTracker as getPageTracker.
        return getPageTracker();
    }

    public default boolean isLastActivity() {
        // Relies on getPageTracker returning non-null; a null tracker makes this throw
        // NullPointerException.
        return getPageTracker().isLastActivity();
    }

    /**
     * The page in front becomes the refer page of the activity about to start.
     */
    public default void onStartActivity() {
        // The URL package is passed on before the element. Each getter runs immediately before its
        // refer setter, and the with* return values are dropped.
        withReferUrlPackage(getCurrentUrlPackage());
        withReferElement(getCurrentElement());
    }
}
