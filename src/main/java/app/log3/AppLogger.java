package app.log3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

import log.config.LogConfig;

import content.ContentInfo;

import extras.EventExtras;

import info.LogInfo;

import java.util.List;
import java.util.Map;

import logcore.BaseLogger;
import logcore.LogContext;
import logcore.LogSettings;

import logevent.EventListener;
import logevent.LogListener;
import logevent.LoginEventBuilder;
import logevent.PageListener;

import page.PageEvent;

import com.google.protobuf.nano.MessageNano;

import resource.ResourceType;

/**
 * Logging entry point, registered in SingletonConfig through LoggerFactory. Every LoggerBridge
 * method casts it to LogManagerImpl, so only that implementation works through the bridge.
 */
public interface AppLogger extends BaseLogger {
    public void logIndexed(int index, ClientEvent.ElementPackage element, ContentInfo content);
    public void initSdk(Context context, LogConfig config, Application application, boolean firstOption, boolean secondOption);
    public ClientEvent.UrlPackage getCurrentUrlPackage();
    public void setChannel(String channel);
    public void onActivityCreated(Activity activity);
    public void logResourceLoad(ResourceType resourceType, int durationSec, int resourceSize, long value, boolean flag);
    public void resetSession();
    public void reportEvent(ClientLog.ReportEvent report, String tag);
    public void logLaunch(ClientEvent.LaunchEvent event);
    /**
     * LoggerBridge.logShow calls this with null extras.
     */
    public void logShowEvent(long time, ClientEvent.ShowEvent event, EventExtras extras);
    public void logStringPair(String first, String second);
    public void logCustomStat(ClientStat.CustomStatEvent event, EventExtras extras);
    public void logDuration(String key, long duration);
    public void logNetworkStat(ClientStat.NetworkStatEvent event, EventExtras extras);
    public String encodeParam(String value);
    public void setDims(int[] first, int[] second);
    /**
     * LoggerBridge.logTaskEvent fills the builder with event type, element and content before
     * calling this.
     */
    public void logTask(LoginEventBuilder builder);
    public AppLogger withElement(ClientEvent.ElementPackage element);
    public void logPage(PageEvent page);
    public AppLogger bindView(View view, ContentInfo content);
    public void logElement(ClientEvent.ElementPackage element, ContentInfo content);
    public AppLogger withUrlPackage(ClientEvent.UrlPackage urlPackage);
    public void logCustomProto(ClientStat.CustomProtoEvent event, EventExtras extras);
    public void logEventWithLevel(String category, String action, int level);
    public void onActivityResumed(Activity activity);
    public void logShowStart(ClientEvent.ShowEvent event);
    public void logShowEnd(ClientEvent.ShowEvent event);
    public void logMetric(String key, int first, int second);
    public void setLogListener(LogListener listener);
    public void onAppForeground();
    public void setUserId(String userId);
    public void logElementWithExtra(ClientEvent.ElementPackage element, ContentInfo content, ClientEvent.AreaPackage extra);
    /**
     * LoggerBridge.tagViewWithMessage calls this with eventSubType 0 and returns the logger it was
     * given, not this method's result.
     */
    public AppLogger logViewWithMessage(View view, String category, String action, int eventIndex, int eventType, String extra, String message, int eventSubType);
    public LogContext getLogContext();
    public void logViewDuration(View view, long duration, int eventIndex, int eventType, ClientEvent.UrlPackage urlPackage, ClientEvent.ElementPackage element);
    public void addLogListener(EventListener listener);
    public void logError(int errorCode, String eventName, String message, MessageNano parser);
    public void logPageDetail(PageEvent page);
    /**
     * LoggerBridge.logViewEvent calls this with eventSubType 0 and a null message and extras.
     */
    public void logViewWithExtra(View view, long duration, int eventIndex, int eventType, ClientEvent.UrlPackage urlPackage, ClientEvent.ElementPackage element, int eventSubType, String message, EventExtras extras);
    public void setExtraParams(Map<Integer, List<String>> params);
    public void logShowDuration(long duration, ClientEvent.ShowEvent event);
    public void flushEvents();
    public AppLogger logViewInfo(View view, String category, String action, int eventIndex, int eventType, String extra, String message);
    public void logErrorCode(int errorCode, String errorMessage);
    public void logClickEvent(ClientEvent.ClickEvent event);
    public void setDebug(boolean debug);
    public void logTriple(String first, String second, String third);
    public String getSessionId();
    public void logLogin(ClientEvent.LoginEvent event);
    public void logStringWithExtra(String key, String value, EventExtras extras);
    public void setAppInfo(LogInfo info);
    public ClientEvent.ElementPackage getCurrentElement();
    public void logFlow(long time, int eventType, ClientEvent.UrlPackage urlPackage, ClientEvent.UrlPackage referUrlPackage);
    public LogSettings getConfig();
    public void setCustomTag(String key, String value);
    public void onActivityPaused(Activity activity);
    public void onActivityDestroyed(Activity activity);
    /**
     * LoggerBridge passes empty strings for the unused text and a null parser.
     */
    public void logStatus(int status, String first, String second, MessageNano parser);
    public void logCustomEvent(String category, String action);
    public void logException(String category, Throwable throwable);
    public void logElementView(ClientEvent.ElementPackage element, ContentInfo content);
    /**
     * Both page methods in LoggerBridge route here with null extras, not through logPage or
     * logPageDetail.
     */
    public void logPageWithExtra(PageEvent page, EventExtras extras);
    public ClientEvent.ElementPackage getParentElement();
    public void logExceptionEvent(ClientEvent.ExceptionEvent event, EventExtras extras);
    public void stop();
    public void logThrowable(String message, Throwable throwable, String tag);
    public void setPageId(int pageId);
    public void logClickStart(ClientEvent.ClickEvent event);
    public String getDeviceId();
    public boolean isDebug();
    public void logShare(ClientEvent.ShareEvent event);
    public void logEventWithCode(String category, String action, int code);
    public AppLogger bindElement(View view, ClientEvent.ElementPackage element);
    public void logDimension(String key, int first, int second, int third);
    public void logFullEvent(ClientEvent.ElementPackage element, ClientEvent.UrlPackage urlPackage, ClientEvent.UrlPackage referUrlPackage, String action, int eventType, ClientEvent.ElementPackage referElement, ContentInfo content);
    public void setUserInfo(LogInfo info);
    /**
     * LoggerBridge.logClick calls this with null extras rather than calling logClickEvent.
     */
    public void logClickWithExtra(ClientEvent.ClickEvent event, EventExtras extras);
    public void setPageListener(PageListener listener);
    public void logPackage(ClientEvent.UrlPackage urlPackage, String category, int index, ClientEvent.ElementPackage element, ContentInfo content);
    public void putParam(String key, String value);
    public AppLogger withParams(ClientEvent.ElementPackage element);
    public ClientEvent.UrlPackage getUrlPackage();
    public AppLogger logViewIn(View view, String category, String action, int eventIndex, int eventType, String extra);
    /**
     * LoggerBridge.logActionEvent always passes index 0.
     */
    public void logEventWithIndex(String action, int eventType, ClientEvent.ElementPackage element, ContentInfo content, int index);
    public void logCustomAction(int index, ClientEvent.ElementPackage element, ContentInfo content);
    public void logElementWithInfo(ClientEvent.ElementPackage element, ContentInfo content, ClientEvent.AreaPackage extra);
    public AppLogger withUrl(ClientEvent.UrlPackage urlPackage);
    /**
     * LoggerBridge.logTypedEvent always passes an empty action string.
     */
    public void logEventWithType(String action, int eventType, ClientEvent.ElementPackage element, ContentInfo content);
}
