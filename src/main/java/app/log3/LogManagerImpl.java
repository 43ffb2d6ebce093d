/*
 * Central logging facade that turns click, show, task, search, custom, stat, exception and
 * heartbeat calls into ClientLog.ReportEvent objects and hands them to LogOperate. Most public
 * methods fill missing page context (current and refer url packages, element packages) from the
 * fields below or from lifecycleCallbacks, then post the build step to mainHandler. The posted
 * task calls buildEventWithRatio or buildStatEvent and then enqueueReport. enqueueReport stamps
 * topPage, emits per-type heartbeats, picks the upload channel and waits for a device id. Static
 * state (sdkContext, settings, mainProcess, heartBeatEnabled) and most instance fields are only
 * set by initSdk, so initSdk must run before any other call. In the main process the class also
 * keeps user-route traces from an asset config, and it relays upload policy to other processes by
 * broadcast.
 */
package app.log3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.nano.MessageNano;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.log.data.AppDeviceStatCollector;
import com.velbeno.drabelia.log.lifecycles.LogLifecycleCallbacks;
import com.velbeno.drabelia.log.model.SessionIdUpdateEvent;
import com.velbeno.utility.TextUtils;

import app.common.ReceiverUtils;
import app.common.RouterParamsBuilder;

import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;

import eventbuilder.ClickEventBuilder;
import eventbuilder.ClientEventBuilder;
import eventbuilder.SearchEventBuilder;
import eventbuilder.ShowEventBuilder;

import heartbeat.HeartBeatInterceptor;
import heartbeat.HeartBeatManager;

import app.statpackage.IdentityPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kwai.lite.video.R;

import app.log.notify.ListenerRegistry;

import logapi.LogRouter;
import logapi.LogWriter;

import app.logging2.AbstractLogPage;
import app.logging2.LogFilter;
import app.logging2.PackageConfig;
import app.logging2.TabConfig;
import app.logging2.Transferable;
import logmodel.ViewModuleInfo;

import app.logpackage.StatPackageBuilder;
import app.pagestack.RouteStack;
import app.pagestack.StackProvider;

import app.log2.LogOperate;

import logutil.AssetUtils;
import logutil.EventNameUtils;
import logutil.HeartBeatTypeSource;
import app.log4.LogUtilsKt;
import logutil.RouteNodeBuilder;
import app.log4.Sampler;
import app.log4.Tracer;
import logutil.UploadDispatcher;
import logutil.ViewTagUtils;

import page.PageListener;
import page.PageState;
import page.PageTracker;

import params.CommonParams;

import perf.PerfReport;
import perf.RawStat;
import perf.StatItem;
import perf.UserInfo;

import policy.Policy;

import app.safe.SafeRunnable;

import log.config.LogConfig;
import log.config.LogFeatureConfig;

import com.kuaishou.client.log.stat.packages.nano.ClientStat.StatPackage;

import app.utils.CollectionUtils;
import utils.EmptyUtils;
import app.utils.IntentExtras;

/**
 * AppLogger entry point; the StackProvider role is met by getActiveStack, which hands back the
 * route stack kept by lifecycleCallbacks.
 */
public class LogManagerImpl implements AppLogger, StackProvider {
    /**
     * Copied from sdkContext.getProcessName() in initSdk; volatile so readers on the handler
     * thread see the value written during init.
     */
    public static volatile String mainProcessName;
    /**
     * Gate for all heartbeat reporting: reportPackageType and reportAcrossDayHeartBeat return at
     * once when it is false, and the other heartbeat entry points let only type 28 through.
     */
    public static volatile boolean heartBeatEnabled;
    /**
     * Null until initSdk; the static getters below dereference it without a check, so they may
     * only be called after init.
     */
    public static LogConfig sdkContext;
    /**
     * Built-in feature config used until initSdk replaces it with config.getFeatureConfig(); its
     * values keep logging enabled, test mode off and route tracing off.
     */
    public static LogFeatureConfig settings = new LogFeatureConfig() {
        @Override
        public LogFilter getHeartBeatDegradeConfig() {
            // No degrade filter in the built-in config.
            return null;
        }

        @Override
        public boolean isEncrypted() {
            // Encryption off, so isTestModeEncrypted is false even when test mode is on.
            return false;
        }

        @Override
        public List getExcludedEvents() {
            // Null list; the custom-event checks test it with CollectionUtils.isEmpty before
            // calling contains.
            return null;
        }

        @Override
        public boolean isDebugLogging() {
            return false;
        }

        @Override
        public boolean isEnabled() {
            // Enabled, so enqueueReport passes events on and flushLogs switches the mode.
            return true;
        }

        @Override
        public int getBatchLimit() {
            // Batch limit 0 matches none of the test-mode cases 1, 2 or 3 in enqueueReport, so the
            // channel flags stay as the caller gave them.
            return 0;
        }

        @Override
        public long getIntervalMillis() {
            // Interval of 600 milliseconds in the built-in config.
            return 600L;
        }

        @Override
        public float getSampleRate() {
            // Sample rate of zero returned by getSampleRate.
            return 0.0F;
        }

        @Override
        public boolean isRealtime() {
            // Realtime off, as seen through the static isRealtime.
            return false;
        }

        @Override
        public boolean isTestMode() {
            // Test mode off, so enqueueReport skips the channel override and the debug attributes.
            return false;
        }

        @Override
        public float getErrorRate() {
            // Error rate of 0.01 returned by getErrorRate.
            return 0.01F;
        }

        @Override
        public boolean isCompressed() {
            // Compression off, which skips the value scan in logCustomStat and reportCustomEvent.
            return false;
        }

        @Override
        public boolean isUserRouteTraceEnabled() {
            // Route tracing off, so loadUrtConfig, updateUserRoute, buildStatEvent and
            // buildEventWithRatio do no route work.
            return false;
        }

        @Override
        public boolean isRetryEnabled() {
            // Retry off, so isTestModeRetryEnabled is false.
            return false;
        }

        @Override
        public boolean isBackgroundUpload() {
            // Background upload off, as seen through the static isBackgroundUpload.
            return false;
        }

        @Override
        public boolean isForeground() {
            // Reports foreground by default.
            return true;
        }

        @Override
        public List getIgnoredEvents() {
            // Null ignore list; both value scans need a non-empty list before they run.
            return null;
        }
    };
    /**
     * One shared CommonParams used whenever a caller passes null params; every such call reads the
     * same instance.
     */
    public static final CommonParams defaultParams = CommonParams.create();
    /**
     * Set in initSdk and read on many paths: it decides process-name stamping, route tracing,
     * style type, immediate handling and which receivers and configs are set up.
     */
    public static volatile boolean mainProcess = false;
    /**
     * Builds each report's commonPackage and the serialized user-route trace; created in initSdk.
     */
    public StatPackageBuilder packageBuilder;
    public Context context;
    /**
     * Null before initSdk; startDeviceStat and stopDeviceStat check for that and do nothing.
     */
    public AppDeviceStatCollector deviceStatCollector;
    /**
     * Shared log handler from LogHandler; nearly every report build runs as a task posted here, so
     * builds keep the order in which they were posted, apart from heartbeats posted at the front.
     */
    public Handler mainHandler;
    /**
     * Url package of the page last set by setUrlPackage or logViewWithExtra; it is the default
     * current url for show, task and click events, and getCurrentUrlPackage returns it before
     * asking the current page.
     */
    public ClientEvent.UrlPackage lastUrlPackage;
    /**
     * Refer url set by withReferUrlPackage or by a view show with action 1 or 3; getUrlPackage
     * returns it before the parent page's url.
     */
    public ClientEvent.UrlPackage referUrlPackage;
    /**
     * Element of the most recent click; set on every click path, cleared by a view show with
     * action 1 and set to the refer element on action 2.
     */
    public ClientEvent.ElementPackage lastElementPackage;
    /**
     * Refer element that click and show events copy into referElementPackage and that
     * getParentElement returns first.
     */
    public ClientEvent.ElementPackage referElementPackage;
    /**
     * Random UUID from initSdk or newSessionId; enqueueReport writes it into any event whose
     * sessionId is still empty.
     */
    public String sessionId;
    /**
     * Lifecycle observer built in initSdk; it holds the page state, page sequence, entry page and
     * the per-identity route-trace cache.
     */
    public LogLifecycleCallbacks lifecycleCallbacks;
    /**
     * Page sequence counter: reset to 0 in initSdk and raised before use on each action-1 page
     * show, so the first such page gets 1.
     */
    public int pageCounter;
    /**
     * Passed with pageSource to setEntryPage on every reportPageShow; initSdk resets both to null.
     */
    public String pageName;
    public String pageSource;
    public boolean initialized;
    /**
     * Created once by registerPolicyReceiver and reused if registration runs again; volatile
     * because the check-then-create may run off the init thread.
     */
    public volatile BroadcastReceiver policyReceiver;
    /**
     * page2 of the last whitelisted page shown with action 1 or 3; fillTopPage copies it, or an
     * empty string when null, into outgoing url packages.
     */
    public String topPage;
    /**
     * From sdkContext.getWhitelist(); updatePageTop only records pages whose page2 is in this
     * list.
     */
    public List<String> pageWhitelist;
    /**
     * Page code to action code to PackageConfig, from the asset merged with sdk route configs;
     * null or empty until loadUrtConfig succeeds, which makes updateUserRoute ask for another
     * load.
     */
    public Map<String, Map<String, PackageConfig>> userRouteConfig;
    /**
     * The "APP_GENERAL" entry removed from userRouteConfig; updateUserRoute uses it when the page
     * map has no entry for the action.
     */
    public Map<String, PackageConfig> defaultRouteConfig;
    /**
     * JSON form of routeTracer, or null when it holds no tab ids; written as
     * commonPackage.styleType on qualifying main-process events.
     */
    public volatile String routeTrace;
    /**
     * Exists only in the main process; setDims is guarded by mainProcess because of this.
     */
    public volatile TabConfig routeTracer;
    /**
     * Number of config loads started; loadUrtConfig starts one only while the count is at most 3
     * before the increment, so at most four loads start in a process.
     */
    public final AtomicInteger urtLoadAttempts = new AtomicInteger(0);
    /**
     * True while a config load task is pending or running, so two loads never overlap; cleared in
     * the task's finally block.
     */
    public final AtomicBoolean urtLoading = new AtomicBoolean(false);

    /**
     * Static accessors below read the shared config; those using sdkContext need initSdk to have
     * run.
     */
    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static LogConfig getSdkContext() {
        return sdkContext;
    }

    public static LogFeatureConfig getSettings() {
        return settings;
    }

    public static String getMainProcessName() {
        return mainProcessName;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Reads the current settings, so the answer changes when initSdk swaps the config.
     */
    public static boolean isTestMode() {
        return settings.isTestMode();
    }

    public static LogWriter getLogger() {
        return sdkContext.getLogger();
    }

    /**
     * True only when test mode and encryption are both on; the two debug and retry helpers below
     * follow the same pattern.
     */
    public static boolean isTestModeEncrypted() {
        return isTestMode() && settings.isEncrypted();
    }

    public static boolean isTestModeDebugLogging() {
        return isTestMode() && settings.isDebugLogging();
    }

    public static boolean isTestModeRetryEnabled() {
        return isTestMode() && settings.isRetryEnabled();
    }

    /**
     * Fresh UserInfo with the user and device ids read from sdkContext at call time.
     */
    public static UserInfo buildUserInfo() {
        UserInfo info = new UserInfo();
        info.userId = sdkContext.getUserId();
        info.deviceId = sdkContext.getDeviceId();
        return info;
    }

    public static float getSampleRate() {
        return settings.getSampleRate();
    }

    public static boolean isRealtime() {
        return settings.isRealtime();
    }

    public static boolean isBackgroundUpload() {
        return settings.isBackgroundUpload();
    }

    public static LogRouter getPerfConfig() {
        return sdkContext.getNetworkConfig();
    }

    public static boolean isNetworkStatEnabled() {
        return settings.isNetworkStatEnabled();
    }

    public static float getErrorRate() {
        return settings.getErrorRate();
    }

    public static String getDatabaseName() {
        return sdkContext.getDatabaseName();
    }

    /**
     * Refer url: the stored referUrlPackage when set, else the url package of the current page's
     * parent; null when there is no current page, and urlPackageOf turns a missing parent into
     * null.
     */
    @Override
    public ClientEvent.UrlPackage getUrlPackage() {
        ClientEvent.UrlPackage referUrlPackage = this.referUrlPackage;
        if (referUrlPackage != null) {
            return referUrlPackage;
        }
        if (lifecycleCallbacks.getCurrentPage() == null) {
            return null;
        }
        return urlPackageOf(lifecycleCallbacks.getCurrentPage().parent);
    }

    /**
     * Flushes pending logs and swallows any Throwable, so callers never see a flush failure;
     * stop() flushes without this guard.
     */
    @Override
    public void flushEvents() {
        try {
            LogOperate.getInstance().flush();
        } catch (Throwable e) {
        }
    }

    /**
     * Starts a user-route config load when in the main process, route tracing is on, no load is
     * running and the attempt cap is not reached. The parsing runs on mainHandler.
     */
    public final void loadUrtConfig() {
        // Example: after four failed loads the counter reads 4, so the attempt check fails and
        // later clicks no longer trigger loads.
        if (mainProcess && settings.isUserRouteTraceEnabled() && !urtLoading.get() && urtLoadAttempts.get() <= 3) {
            urtLoadAttempts.incrementAndGet();
            urtLoading.set(true);
            mainHandler.post(new SafeRunnable() {
                @Override
                public void runTask() {
                    try {
                        // Reads the whole asset into memory and decodes it with the platform
                        // default charset.
                        String assetConfig = new String(AssetUtils.read(LogManagerImpl.this.context,
                                "gzip_urt_config.json"));
                        // Route configs supplied by the host; merged over the asset config below.
                        Map<String, Map<String, PackageConfig>> config = sdkContext.getRouteConfigs();
                        try {
                            // Parses with the Gson from the sdk's provider into the nested map
                            // type captured by the TypeToken.
                            userRouteConfig = ((Gson) sdkContext.getGsonProvider().invoke())
                                    .fromJson(assetConfig, new TypeToken<Map<String, Map<String, PackageConfig>>>() {
                                    }.getType());
                        } catch (NullPointerException npe) {
                            userRouteConfig = ((Gson) sdkContext.getGsonProvider().invoke())
                                    .fromJson(assetConfig, new TypeToken<Map<String, Map<String, PackageConfig>>>() {
                                    }.getType());
                        }
                        // Merge rule: for a page code present in both, the sdk's action entries
                        // are put into the asset's map and replace equal action keys; other page
                        // codes are added whole. Example: asset {P:{a:c1}} and sdk {P:{a:c2,b:c3},
                        // Q:{...}} give {P:{a:c2,b:c3}, Q:{...}}.
                        if (!EmptyUtils.isEmpty(config) && userRouteConfig != null) {
                            for (Map.Entry<String, Map<String, PackageConfig>> entry : config.entrySet()) {
                                if (userRouteConfig.containsKey(entry.getKey())) {
                                    userRouteConfig.get(entry.getKey()).putAll(entry.getValue());
                                    continue;
                                }
                                userRouteConfig.put(entry.getKey(), entry.getValue());
                            }
                        }
                        Map<String, Map<String, PackageConfig>> routeConfig = userRouteConfig;
                        // The general entry is taken out so it is never matched as a page code and
                        // serves as the fallback table instead.
                        if (routeConfig != null && routeConfig.containsKey("APP_GENERAL")) {
                            defaultRouteConfig = userRouteConfig.remove("APP_GENERAL");
                        }
                        // Hook run on the handler after a load that did not throw; empty in this
                        // class.
                        onUrtConfigLoaded();
                    } catch (Throwable e) {
                        // Any read, parse or merge failure is reported; the finally block still
                        // clears urtLoading so a later click can retry while attempts remain.
                        LogUtilsKt.reportExceptionAlways(e, "urt jsonToMap error");
                    } finally {
                        urtLoading.set(false);
                    }
                }
            });
        }
    }

    @Override
    public PageTracker getPageTracker() {
        return lifecycleCallbacks.getPageTracker();
    }

    @Override
    public RouteStack getActiveStack() {
        return lifecycleCallbacks.getActiveStack();
    }

    /**
     * Starts device stat collection and routes each collected event through reportDeviceStat; does
     * nothing before initSdk.
     */
    @Override
    public void startDeviceStat() {
        AppDeviceStatCollector collector = deviceStatCollector;
        if (collector == null) {
            return;
        }
        collector.start(event -> reportDeviceStat(event));
    }

    @Override
    public PageState getCurrentPage() {
        return lifecycleCallbacks.getCurrentPage();
    }

    /**
     * Flushes pending logs; unlike flushEvents, a failure here reaches the caller.
     */
    @Override
    public void stop() {
        LogOperate.getInstance().flush();
    }

    /**
     * Replaces the session id first and only then notifies the registry and posts
     * SessionIdUpdateEvent, so listeners that call getSessionId see the new value.
     */
    public final void newSessionId() {
        sessionId = UUID.randomUUID().toString();
        ListenerRegistry.notifySessionIdUpdated();
        sdkContext.getEventBus().post(new SessionIdUpdateEvent());
    }

    /**
     * Current element: the last clicked element when set, otherwise the current page's element, or
     * null without a current page.
     */
    @Override
    public ClientEvent.ElementPackage getCurrentElement() {
        ClientEvent.ElementPackage lastElementPackage = this.lastElementPackage;
        if (lastElementPackage != null) {
            return lastElementPackage;
        }
        if (lifecycleCallbacks.getCurrentPage() == null) {
            return null;
        }
        return lifecycleCallbacks.getCurrentPage().element;
    }

    /**
     * Registers the policy receiver for the broadcast sent by broadcastPolicy; initSdk calls it
     * only outside the main process, and a registration failure is swallowed so init carries on.
     */
    public final void registerPolicyReceiver() {
        if (policyReceiver == null) {
            policyReceiver = new PolicyUpdateReceiver(this);
        }
        try {
            ReceiverUtils.register(context, policyReceiver,
                    new IntentFilter("logging.intent.action.MAIN_PROCESS_POLICY_UPDATED"));
        } catch (Throwable e) {
        }
    }

    /**
     * Null before initSdk, when lifecycleCallbacks is not yet built.
     */
    @Override
    public PageListener getPageListener() {
        LogLifecycleCallbacks callbacks = lifecycleCallbacks;
        return callbacks == null ? null : callbacks.pageListener;
    }

    /**
     * Refer element: the stored referElementPackage, else the element of the current page's
     * parent, else null.
     */
    @Override
    public ClientEvent.ElementPackage getParentElement() {
        ClientEvent.ElementPackage referElementPackage = this.referElementPackage;
        if (referElementPackage != null) {
            return referElementPackage;
        }
        if (lifecycleCallbacks.getCurrentPage() == null) {
            return null;
        }
        final PageState parent = lifecycleCallbacks.getCurrentPage().parent;
        return parent != null ? parent.element : null;
    }

    @Override
    public void stopDeviceStat() {
        AppDeviceStatCollector collector = deviceStatCollector;
        if (collector != null) {
            collector.stop();
        }
    }

    /**
     * Returns a new random UUID on each call without storing it; logTaskEvent uses it for task
     * events that have no session id.
     */
    @Override
    public String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Reports false when LogOperate cannot answer, so a failure never reads as idle.
     */
    @Override
    public boolean isLogIdle() {
        try {
            return LogOperate.getInstance().isIdle();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Page name used for background-switch heartbeats. Examples: name "Home" gives "Home"; empty
     * name with id 5 gives EventNameUtils.getPageTypeName(5); no page, or empty name with id 0,
     * gives "UNKNOWN_1".
     */
    public final String currentPageName() {
        PageState page = getCurrentPage();
        return page != null && (!TextUtils.isEmpty(page.getPageName()) || page.getPageId() != 0)
                ? TextUtils.isEmpty(page.getPageName()) ? EventNameUtils.getPageTypeName(page.getPageId())
                        : page.getPageName()
                : "UNKNOWN_1";
    }

    /**
     * When logging is enabled, sets LogOperate's mode to 500; failures are swallowed.
     */
    public final void flushLogs() {
        if (!settings.isEnabled()) {
            return;
        }
        try {
            LogOperate.getInstance().updateMode(500);
        } catch (Throwable e) {
        }
    }

    /**
     * Current url: the stored lastUrlPackage, else the current page's url package, else null.
     */
    @Override
    public ClientEvent.UrlPackage getCurrentUrlPackage() {
        ClientEvent.UrlPackage lastUrlPackage = this.lastUrlPackage;
        if (lastUrlPackage != null) {
            return lastUrlPackage;
        }
        if (lifecycleCallbacks.getCurrentPage() == null) {
            return null;
        }
        return urlPackageOf(lifecycleCallbacks.getCurrentPage());
    }

    /**
     * Url package of the first present sub-event, checked in the order show, click, task; any
     * other kind, or a null event, gives null.
     */
    public final ClientEvent.UrlPackage urlPackageOfEvent(ClientEvent.EventPackage event) {
        if (event == null) {
            return null;
        }
        if (event.showEvent != null) {
            return event.showEvent.urlPackage;
        }
        if (event.clickEvent != null) {
            return event.clickEvent.urlPackage;
        }
        if (event.taskEvent != null) {
            return event.taskEvent.urlPackage;
        }
        return null;
    }

    /**
     * Stat counterpart of urlPackageOfEvent, checking video, audience and live-play-biz stats in
     * that order.
     */
    public final ClientEvent.UrlPackage urlPackageOfStat(StatPackage event) {
        if (event == null) {
            return null;
        }
        if (event.videoStatEvent != null) {
            return event.videoStatEvent.urlPackage;
        }
        if (event.audienceStatEvent != null) {
            return event.audienceStatEvent.urlPackage;
        }
        if (event.livePlayBizStatEvent != null) {
            return event.livePlayBizStatEvent.urlPackage;
        }
        return null;
    }

    /**
     * Fills the entry page of a url package in place and returns the same object. An existing
     * entryPageId is kept, and the source is only written together with a non-empty id.
     */
    public final ClientEvent.UrlPackage fillEntryPage(ClientEvent.UrlPackage pkg) {
        if (!TextUtils.isEmpty(pkg.entryPageId)) {
            return pkg;
        }
        String entryPageId = lifecycleCallbacks.getEntryPageId(pageInfoOf(pkg));
        String entryPageSource = lifecycleCallbacks.getEntryPageSource(pageInfoOf(pkg));
        if (!TextUtils.isEmpty(entryPageId)) {
            pkg.entryPageId = entryPageId;
            if (!TextUtils.isEmpty(entryPageSource)) {
                pkg.entryPageSource = entryPageSource;
            }
        }
        return pkg;
    }

    /**
     * Keeps a positive pageSeq; otherwise copies the sequence the lifecycle holds for the matching
     * page, if positive.
     */
    public final ClientEvent.UrlPackage fillPageSeq(ClientEvent.UrlPackage pkg) {
        if (pkg.pageSeq > 0) {
            return pkg;
        }
        if (lifecycleCallbacks.getPageSeq(pageInfoOf(pkg)) > 0) {
            pkg.pageSeq = lifecycleCallbacks.getPageSeq(pageInfoOf(pkg));
        }
        return pkg;
    }

    /**
     * True for show events with action 1 or 3; buildEventWithRatio passes this as the refresh
     * flag, so such shows rebuild the cached route trace.
     */
    public final boolean isImmediateShow(ClientEvent.EventPackage pack) {
        return pack != null && pack.showEvent != null
                && (pack.showEvent.action == 1 || pack.showEvent.action == 3);
    }

    /**
     * Canceled builders are dropped. Default url and refer url are taken from the fields at call
     * time on the caller's thread, while the event itself is built later on mainHandler.
     */
    @Override
    public void logShow(final ShowEventBuilder builder) {
        if (!builder.isCanceled()) {
            if (builder.shouldFillDefaults() && builder.getUrlPackage() == null) {
                builder.setUrlPackage(lastUrlPackage);
            }
            if (builder.shouldFillDefaults() && builder.getReferUrlPackage() == null) {
                builder.setReferUrlPackage(referUrlPackage);
            }
            mainHandler.post(new SafeRunnable() {
                @Override
                public void runTask() {
                    // build() runs on the handler, so any builder change made after logShow
                    // returns but before this task runs ends up in the event.
                    ClientEvent.ShowEvent event = builder.build();
                    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                    fillShowAction(event.elementPackage);
                    eventPackage.showEvent = event;
                    enqueueReport(buildReportEvent(eventPackage, builder.getParams()), false,
                            builder.isHighFrequency());
                }
            });
        }
    }

    /**
     * Decides whether an event's page gets no route trace. An empty page or "UNKNOWN2" is
     * excluded; any other page is excluded only when it is in the sdk tag list. Example: tags
     * ["A"] and page "A" give true; an empty tag list gives false.
     */
    public final boolean isRouteExcluded(String page) {
        if (!TextUtils.isEmpty(page) && !TextUtils.equals(page, "UNKNOWN2")) {
            if (CollectionUtils.isEmpty(sdkContext.getTags())) {
                return false;
            }
            return sdkContext.getTags().contains(page);
        }
        return true;
    }

    /**
     * Turns each enqueued event into a per-type heartbeat: the first present sub-event picks the
     * type and name, and the event package wins over the stat package. A heartbeat report carries
     * only heartBeatEvent, which matches none of the four stat kinds, so passing it through
     * enqueueReport does not start another heartbeat.
     */
    public final void reportPackageType(ClientLog.ReportEvent event) {
        if (!heartBeatEnabled) {
            return;
        }
        if (event == null) {
            return;
        }
        String eventName = "";
        int type = 0;
        MessageNano source = null;
        // Stat events use type 6 whichever of the four stat kinds is present.
        if (event.eventPackage == null) {
            if (event.statPackage != null) {
                type = 6;
                if (event.statPackage.videoStatEvent != null) {
                    source = event.statPackage.videoStatEvent;
                    eventName = "videoStatEvent";
                } else if (event.statPackage.audienceStatEvent != null) {
                    source = event.statPackage.audienceStatEvent;
                    eventName = "audienceStatEvent";
                } else if (event.statPackage.livePlayBizStatEvent != null) {
                    source = event.statPackage.livePlayBizStatEvent;
                    eventName = "livePlayBizStatEvent";
                } else if (event.statPackage.storyStatEvent != null) {
                    source = event.statPackage.storyStatEvent;
                    eventName = "storyStatEvent";
                }
            }
        } else {
            if (event.eventPackage.shareEvent != null) {
                type = 8;
                source = event.eventPackage.shareEvent;
                eventName = "shareEvent";
            } else if (event.eventPackage.searchEvent != null) {
                type = 9;
                source = event.eventPackage.searchEvent;
                eventName = "searchEvent";
            } else if (event.eventPackage.clickEvent != null) {
                type = 4;
                source = event.eventPackage.clickEvent;
                eventName = "clickEvent";
            } else if (event.eventPackage.showEvent != null
                    && event.eventPackage.showEvent.elementPackage != null) {
                type = 3;
                source = event.eventPackage.showEvent;
                eventName = "elementShowEvent";
            } else if (event.eventPackage.showEvent != null) {
                type = 2;
                source = event.eventPackage.showEvent;
                eventName = "pageShowEvent";
            } else if (event.eventPackage.taskEvent != null) {
                type = 5;
                source = event.eventPackage.taskEvent;
                eventName = "taskEvent";
            }
        }
        if (source != null) {
            // Empty url, so reportHeartBeat builds the type source from the event itself.
            reportHeartBeat(type, "", eventName, source);
        }
    }

    /**
     * Fills missing url and refer url directly on the caller's event object before posting, so the
     * caller's instance is changed.
     */
    @Override
    public void logShowStart(final ClientEvent.ShowEvent evt) {
        if (evt.urlPackage == null) {
            evt.urlPackage = lastUrlPackage;
        }
        if (evt.referUrlPackage == null) {
            evt.referUrlPackage = referUrlPackage;
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                fillShowAction(evt.elementPackage);
                eventPackage.showEvent = evt;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Canceled builders are dropped; others go through the two-argument logClickEvent, which fills
     * url context.
     */
    @Override
    public void logClick(ClickEventBuilder builder) {
        if (!builder.isCanceled()) {
            logClickEvent(builder.build(), builder.getParams());
        }
    }

    /**
     * Main process only and only after init. Each message under a non-null key becomes a safe-mode
     * exception event whose type is the key. Null builds are skipped, and the rest go out as one
     * batch through UploadDispatcher instead of enqueueReport.
     */
    @Override
    public void setExtraParams(Map<Integer, List<String>> map) {
        if (!mainProcess) {
            return;
        }
        if (!initialized) {
            return;
        }
        final List<ClientLog.ReportEvent> list = new ArrayList<>();
        for (Integer key : map.keySet()) {
            if (key == null) {
                continue;
            }
            final List<String> strings = map.get(key);
            if (CollectionUtils.isEmpty(strings)) {
                continue;
            }
            for (String message : strings) {
                ClientLog.ReportEvent reportEvent = buildSafeModeEvent(message, key);
                if (reportEvent != null) {
                    list.add(reportEvent);
                }
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Sent only when at least one event was built, so an empty or all-failing map sends
        // nothing.
        UploadDispatcher.dispatch(buildBatchEvent(list.toArray(new ClientLog.ReportEvent[0])));
    }

    /**
     * Writes topPage into the current url package of task, click, show, video-stat and
     * audience-stat events that carry one; refer url packages are left as they are.
     */
    public final void fillTopPage(ClientLog.ReportEvent event) {
        if (event == null) {
            return;
        }
        if (event.eventPackage != null) {
            if (event.eventPackage.taskEvent != null
                    && event.eventPackage.taskEvent.urlPackage != null) {
                event.eventPackage.taskEvent.urlPackage.topPage = TextUtils.emptyIfNull(topPage);
            }
            if (event.eventPackage.clickEvent != null
                    && event.eventPackage.clickEvent.urlPackage != null) {
                event.eventPackage.clickEvent.urlPackage.topPage = TextUtils.emptyIfNull(topPage);
            }
            if (event.eventPackage.showEvent != null
                    && event.eventPackage.showEvent.urlPackage != null) {
                event.eventPackage.showEvent.urlPackage.topPage = TextUtils.emptyIfNull(topPage);
            }
        }
        if (event.statPackage != null) {
            if (event.statPackage.videoStatEvent != null
                    && event.statPackage.videoStatEvent.urlPackage != null) {
                event.statPackage.videoStatEvent.urlPackage.topPage = TextUtils.emptyIfNull(topPage);
            }
            if (event.statPackage.audienceStatEvent != null
                    && event.statPackage.audienceStatEvent.urlPackage != null) {
                event.statPackage.audienceStatEvent.urlPackage.topPage = TextUtils.emptyIfNull(topPage);
            }
        }
    }

    /**
     * Records the click as the last element and as the current page's element on the caller's
     * thread before posting, so getCurrentElement sees it at once. Unlike the overload taking
     * params, no url packages are filled in.
     */
    @Override
    public void logClickEvent(final ClientEvent.ClickEvent click) {
        if (click == null || click.elementPackage == null) {
            return;
        }
        fillClickAction(click.elementPackage);
        lastElementPackage = click.elementPackage;
        PageState page = lifecycleCallbacks.getCurrentPage();
        if (page != null) {
            page.element = click.elementPackage;
            // Route trace nodes are built from the click right away, while the current page is
            // still the one clicked on.
            updateUserRoute(click, page);
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.clickEvent = click;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Example: name "like", empty action2 and action 0 give action2 "CLICK_LIKE_BUTTON"; a
     * positive action or an existing action2 leaves the element as it is. The upper-casing uses
     * the default locale.
     */
    public final void fillClickAction(ClientEvent.ElementPackage ele) {
        if (ele == null) {
            return;
        }
        if (!TextUtils.isEmpty(ele.name) && TextUtils.isEmpty(ele.action2) && ele.action <= 0) {
            ele.action2 = "CLICK_" + ele.name.toUpperCase() + "_BUTTON";
        }
    }

    /**
     * Example: name "banner" with no action set gives action2 "SHOW_BANNER".
     */
    public void fillShowAction(ClientEvent.ElementPackage ep) {
        if (ep == null) {
            return;
        }
        if (!TextUtils.isEmpty(ep.name) && TextUtils.isEmpty(ep.action2) && ep.action <= 0) {
            ep.action2 = "SHOW_" + ep.name.toUpperCase();
        }
    }

    /**
     * Ignored for null or before init. Any policy other than DROP or DELAY first calls
     * setDebug(false), which passes false to LogOperate.setEnabled; the policy is then applied.
     */
    @Override
    public void applyPolicy(Policy policy) {
        if (policy != null && initialized) {
            if (policy != Policy.DROP && policy != Policy.DELAY) {
                setDebug(false);
            }
            LogOperate.getInstance().updatePolicy(policy, true);
        }
    }

    /**
     * Accepts only a package with a non-zero page id or a non-empty page2. Its fields are copied
     * onto the current page (the name only when page2 is set); lastUrlPackage is then replaced and
     * the lifecycle's page info updated.
     */
    public LogManagerImpl setUrlPackage(ClientEvent.UrlPackage urlPackage) {
        if (urlPackage != null && (urlPackage.page != 0 || !TextUtils.isEmpty(urlPackage.page2))) {
            if (lifecycleCallbacks.getCurrentPage() != null) {
                lifecycleCallbacks.getCurrentPage().setPageId(urlPackage.page);
                if (!TextUtils.isEmpty(urlPackage.page2)) {
                    lifecycleCallbacks.getCurrentPage().setPageName(urlPackage.page2);
                }
                lifecycleCallbacks.getCurrentPage().setCategory(urlPackage.category);
                lifecycleCallbacks.getCurrentPage().setIdentity(urlPackage.identity);
                lifecycleCallbacks.getCurrentPage().setParams(urlPackage.params);
                lifecycleCallbacks.getCurrentPage().setSubPages(urlPackage.subPages);
            }
            lastUrlPackage = urlPackage;
            lifecycleCallbacks.setCurrentPageInfo(pageInfoOf(urlPackage));
        }
        return this;
    }

    /**
     * Copies the identifying fields into a page key for the lifecycle lookups, turning null
     * strings into empty ones; from must not be null.
     */
    public final AbstractLogPage pageInfoOf(ClientEvent.UrlPackage from) {
        AbstractLogPage.Builder builder = AbstractLogPage.builder();
        builder.setParams(TextUtils.emptyIfNull(from.params));
        builder.setSubPages(TextUtils.emptyIfNull(from.subPages));
        builder.setCategory(from.category);
        builder.setPage(from.page);
        builder.setPage2(TextUtils.emptyIfNull(from.page2));
        return builder.build();
    }

    /**
     * Main process only and after init; the intent is limited to the sdk's package, and
     * PolicyUpdateReceiver instances in other processes apply it.
     */
    @Override
    public void broadcastPolicy(Policy policy) {
        if (mainProcess && initialized) {
            context.sendBroadcast(new Intent("logging.intent.action.MAIN_PROCESS_POLICY_UPDATED")
                    .setPackage(sdkContext.getPackageName())
                    .putExtra("main_process_policy_updated", LogUtilsKt.policyToString(policy)));
        }
    }

    /**
     * The default url comes from getCurrentUrlPackage, which falls back to the current page,
     * whereas logShow uses the lastUrlPackage field alone.
     */
    @Override
    public void logSearch(final SearchEventBuilder builder) {
        if (!builder.isCanceled()) {
            if (builder.shouldFillDefaults() && builder.getUrlPackage() == null) {
                builder.setUrlPackage(getCurrentUrlPackage());
            }
            mainHandler.post(new SafeRunnable() {
                @Override
                public void runTask() {
                    ClientEvent.SearchEvent event = builder.build();
                    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                    eventPackage.searchEvent = event;
                    enqueueReport(buildReportEvent(eventPackage, builder.getParams()), false,
                            builder.isHighFrequency());
                }
            });
        }
    }

    /**
     * Identity from the url package of the first present stat kind; routeTraceFor uses it as the
     * cache key.
     */
    public final String identityOf(StatPackage pack) {
        if (pack == null) {
            return null;
        }
        ClientEvent.UrlPackage urlPackage = null;
        if (pack.videoStatEvent != null) {
            urlPackage = pack.videoStatEvent.urlPackage;
        } else if (pack.audienceStatEvent != null) {
            urlPackage = pack.audienceStatEvent.urlPackage;
        } else if (pack.livePlayBizStatEvent != null) {
            urlPackage = pack.livePlayBizStatEvent.urlPackage;
        }
        return urlPackage != null ? urlPackage.identity : null;
    }

    /**
     * Main process only: show, click, task and share events carry routeTrace as style type, while
     * others get null, stored as an empty string.
     */
    public final String styleTypeOf(ClientEvent.EventPackage event) {
        if (mainProcess && (event.showEvent != null || event.clickEvent != null || event.taskEvent != null
                || event.shareEvent != null)) {
            return routeTrace;
        }
        return null;
    }

    public final String identityOfEvent(ClientEvent.EventPackage pack) {
        if (pack == null) {
            return null;
        }
        ClientEvent.UrlPackage urlPackage = null;
        if (pack.showEvent != null) {
            urlPackage = pack.showEvent.urlPackage;
        } else if (pack.clickEvent != null) {
            urlPackage = pack.clickEvent.urlPackage;
        } else if (pack.taskEvent != null) {
            urlPackage = pack.taskEvent.urlPackage;
        }
        return urlPackage != null ? urlPackage.identity : null;
    }

    /**
     * Drops null or canceled builders and events whose action name or builder name matches the sdk
     * block list. It then takes element, content and url from tags on the builder's view, and
     * fills remaining defaults.
     */
    @Override
    public void logTaskEvent(final ClientEventBuilder builder) {
        if (builder != null && !builder.isCanceled()) {
            if (!CollectionUtils.isEmpty(sdkContext.getBlockedEvents())
                    && (LogUtilsKt.matchesAny(sdkContext.getBlockedEvents(),
                            EventNameUtils.getActionName(builder.getAction()))
                            || LogUtilsKt.matchesAny(sdkContext.getBlockedEvents(), builder.getName()))) {
                return;
            }
            View targetView = builder.getView();
            ClientEvent.ElementPackage elementPackage = null;
            ContentPackage contentPackage;
            ClientEvent.UrlPackage urlPackage;
            if (targetView != null) {
                // Tag values replace what the builder already holds only when they are non-null.
                elementPackage = (ClientEvent.ElementPackage) ViewTagUtils.getTag(targetView, R.id.tag_log_element);
                contentPackage = (ContentPackage) ViewTagUtils.getTag(targetView, R.id.tag_log_content_package);
                ViewModuleInfo moduleInfo = (ViewModuleInfo) ViewTagUtils.getTag(targetView,
                        R.id.tag_log_view_module);
                // A view-module tag gives the url package; without one the url is built from the
                // view itself.
                if (moduleInfo != null) {
                    urlPackage = LogUtilsKt.toUrlPackage(moduleInfo);
                } else {
                    urlPackage = LogUtilsKt.buildUrlPackage(targetView);
                }
                // Clears the view from the builder before the builder is handed to the posted
                // task.
                builder.setView(null);
            } else {
                urlPackage = null;
                contentPackage = null;
            }
            if (elementPackage != null) {
                builder.setElementPackage(elementPackage);
            }
            if (urlPackage != null) {
                builder.setUrlPackage(urlPackage);
            }
            if (contentPackage != null) {
                builder.setContentPackage(contentPackage);
            }
            // Defaults are applied only when neither the builder nor a view tag gave a url
            // package.
            if (builder.shouldFillDefaults() && builder.getUrlPackage() == null) {
                ClientEvent.UrlPackage current = lastUrlPackage;
                if (current != null) {
                    builder.setUrlPackage(current);
                }
            }
            if (builder.shouldFillDefaults() && builder.getReferUrlPackage() == null) {
                ClientEvent.UrlPackage refer = referUrlPackage;
                if (refer != null) {
                    builder.setReferUrlPackage(refer);
                }
            }
            mainHandler.post(new SafeRunnable() {
                @Override
                public void runTask() {
                    ClientEvent.TaskEvent event = builder.build();
                    // A task event without a session id gets its own fresh UUID here, so
                    // enqueueReport does not give it the manager's sessionId.
                    if (TextUtils.isEmpty(event.sessionId)) {
                        event.sessionId = generateSessionId();
                    }
                    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                    eventPackage.taskEvent = event;
                    enqueueReport(buildReportEvent(eventPackage, builder.getParams()), false,
                            builder.isHighFrequency());
                }
            });
        }
    }

    @Override
    public AppLogger withElement(ClientEvent.ElementPackage elementPackage) {
        setLastElement(elementPackage);
        return this;
    }

    /**
     * Tells StatPackageBuilder whether the stat is a custom stat.
     */
    public final boolean isCustomStat(StatPackage pack) {
        return pack.customStatEvent != null;
    }

    @Override
    public AppLogger withUrlPackage(ClientEvent.UrlPackage urlPackage) {
        setUrlPackage(urlPackage);
        return this;
    }

    /**
     * Default channel: not immediate and not high frequency, before enqueueReport's own
     * adjustments.
     */
    public void reportEvent(ClientLog.ReportEvent event) {
        enqueueReport(event, false, false);
    }

    public final ClientLog.BatchReportEvent buildBatchEvent(ClientLog.ReportEvent[] events) {
        ClientLog.BatchReportEvent batchEvent = new ClientLog.BatchReportEvent();
        batchEvent.event = events;
        return batchEvent;
    }

    /**
     * Logs a named element click with action 0 and click type 1.
     */
    @Override
    public final void logElement(String name) {
        logElementType(name, 1);
    }

    /**
     * No extra params and ratio 1.0.
     */
    public ClientLog.ReportEvent buildSimpleReport(ClientEvent.EventPackage pack) {
        return buildEventWithRatio(pack, null, 1.0F);
    }

    /**
     * Hands a perf report straight to LogOperate; an Exception is swallowed, but an Error still
     * propagates.
     */
    public final void sendSafeEvent(PerfReport event) {
        try {
            LogOperate.getInstance().addStatEvent(event);
        } catch (Exception ignored) {
        }
    }

    public ClientLog.ReportEvent buildStatReport(StatPackage pack) {
        return buildStatEvent(pack, null);
    }

    @Override
    public void setDebug(boolean debug) {
        LogOperate.getInstance().setEnabled(debug);
    }

    public final boolean isCustomEvent(ClientEvent.EventPackage pack) {
        return pack.customEvent != null;
    }

    /**
     * Setters below return this so calls can be chained.
     */
    public LogManagerImpl setLastElement(ClientEvent.ElementPackage element) {
        lastElementPackage = element;
        return this;
    }

    public final ClientEvent.UrlPackage urlPackageOf(PageState state) {
        if (state == null) {
            return null;
        }
        return state.getUrlPackage();
    }

    public LogManagerImpl setReferElement(ClientEvent.ElementPackage element) {
        referElementPackage = element;
        return this;
    }

    public LogManagerImpl setReferUrlPackage(ClientEvent.UrlPackage urlPackage) {
        this.referUrlPackage = urlPackage;
        return this;
    }

    @Override
    public AppLogger withReferElement(ClientEvent.ElementPackage elementPackage) {
        setReferElement(elementPackage);
        return this;
    }

    @Override
    public AppLogger withReferUrlPackage(ClientEvent.UrlPackage urlPackage) {
        setReferUrlPackage(urlPackage);
        return this;
    }

    /**
     * Reports a device stat with the current font scale as an event parameter. When the context or
     * its configuration cannot be read, the report is sent with null event params.
     */
    private void reportDeviceStat(final ClientStat.DeviceStatEvent event) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                StatPackage pack = new StatPackage();
                pack.deviceStatEvent = event;
                JsonObject eventParams = null;
                try {
                    Context ctx = LogUtilsKt.orDefaultContext(LogManagerImpl.this.context);
                    Objects.requireNonNull(ctx);
                    float fontScale = ctx.getResources().getConfiguration().fontScale;
                    eventParams = new JsonObject();
                    eventParams.addProperty("font_scale", fontScale);
                } catch (Throwable ex) {
                }
                // A new CommonParams per report, so the shared defaultParams is never given event
                // params.
                CommonParams params = CommonParams.create();
                params.setEventParams(eventParams);
                reportEvent(buildStatEvent(pack, params));
            }
        });
    }

    /**
     * Task event created with 1, 0 and the given name, then sent through logTaskEvent with its
     * blocking and defaults.
     */
    @Override
    public void logTask(String name) {
        logTaskEvent(ClientEventBuilder.create(1, 0, name));
    }

    /**
     * The activity hash string is the key: creation removes a session and destruction adds one,
     * while pause adds a tag and resume removes it. LogOperate errors are swallowed.
     */
    @Override
    public void onActivityCreated(Activity activity) {
        String hash = String.valueOf(activity.hashCode());
        try {
            LogOperate.getInstance().removeSession(hash);
        } catch (Throwable e) {
        }
    }

    @Override
    public void logLaunch(final ClientEvent.LaunchEvent event) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.launchEvent = event;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Fills entry page then page sequence in place; null passes through as null.
     */
    public final ClientEvent.UrlPackage fillUrlPackage(ClientEvent.UrlPackage pkg) {
        if (pkg == null) {
            return null;
        }
        fillEntryPage(pkg);
        fillPageSeq(pkg);
        return pkg;
    }

    /**
     * An empty id or "ANDROID_UNKNOWN" counts as missing, which makes waitForDeviceId hold the
     * event back.
     */
    public final boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        return !TextUtils.equals("ANDROID_UNKNOWN", deviceId);
    }

    /**
     * Name-based UUID of the key's bytes in the default charset, so equal keys always give equal
     * strings; a null key throws.
     */
    @Override
    public String encodeParam(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes()).toString();
    }

    /**
     * Exception and show events ask StatPackageBuilder for immediate handling.
     */
    public final boolean needsImmediate(ClientEvent.EventPackage pack) {
        return pack.exceptionEvent != null || pack.showEvent != null;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String hash = String.valueOf(activity.hashCode());
        try {
            LogOperate.getInstance().addSession(hash);
        } catch (Throwable e) {
        }
    }

    /**
     * Posts the show as given, with no url filling, unlike logShowStart.
     */
    @Override
    public void logShowEvent(final ClientEvent.ShowEvent evt) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                fillShowAction(evt.elementPackage);
                eventPackage.showEvent = evt;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    @Override
    public void logLogin(final ClientEvent.LoginEvent event) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.loginEvent = event;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String hash = String.valueOf(activity.hashCode());
        try {
            LogOperate.getInstance().addTag(hash);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String hash = String.valueOf(activity.hashCode());
        try {
            LogOperate.getInstance().removeTag(hash);
        } catch (Throwable e) {
        }
    }

    @Override
    public void logShare(final ClientEvent.ShareEvent event) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.shareEvent = event;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Main-process style type for stat events; only video and audience stats get routeTrace.
     */
    public final String styleTypeOfStat(StatPackage event) {
        if (mainProcess && (event.videoStatEvent != null || event.audienceStatEvent != null)) {
            return routeTrace;
        }
        return null;
    }

    /**
     * Sends one type-19 heartbeat per key. The key belongs to the event's user when that user
     * differs from the local one, else to the local user. Example: local user 100 and event user
     * 200 give "user" across type, a key for 200 and the event's commonPackage on the heartbeat;
     * event user 0 gives "device" and the local id.
     */
    @Override
    public void reportAcrossDayHeartBeat(ClientLog.ReportEvent event, String type) {
        if (!heartBeatEnabled) {
            return;
        }
        try {
            String across = "device";
            long localUserId = sdkContext.getUserId();
            app.statpackage.StatPackage commonPackage = event.commonPackage;
            if (commonPackage != null) {
                IdentityPackage identityPackage = commonPackage.identityPackage;
                if (identityPackage != null) {
                    long userId = identityPackage.userId;
                    if (userId > 0L && userId != localUserId) {
                        across = "user";
                    }
                }
            }
            final String key = HeartBeatManager.buildKeyForUser(19,
                    "user".equals(across) ? event.commonPackage.identityPackage.userId
                            : sdkContext.getUserId().longValue());
            // When checkHeartBeat returns true for the key, nothing is sent.
            if (HeartBeatManager.checkHeartBeat(key, 19)) {
                return;
            }
            final StatPackage pack = new StatPackage();
            final ClientStat.HeartBeatEvent heartBeatEvent = new ClientStat.HeartBeatEvent();
            heartBeatEvent.type = 19;
            RouterParamsBuilder builder = RouterParamsBuilder.create();
            builder.putString("event_type", TextUtils.emptyIfNull(type));
            builder.putLong("event_client_timestamp", event.clientTimestamp);
            builder.putString("across_type", across);
            // The type source holds the original event type, its client timestamp and the across
            // type, built by RouterParamsBuilder.
            heartBeatEvent.typeSource = TextUtils.emptyIfNull(builder.build());
            pack.heartBeatEvent = heartBeatEvent;
            final ClientLog.ReportEvent heartBeatReport = buildStatReport(pack);
            if ("user".equals(across)) {
                heartBeatReport.commonPackage = event.commonPackage;
            }
            heartBeatReport.statPackage = pack;
            // Posted ahead of queued tasks; whether it goes out immediately depends on
            // isDayChanged when the task runs, not when it was queued.
            mainHandler.postAtFrontOfQueue(new SafeRunnable() {
                @Override
                public void runTask() {
                    getLogger().i("LogManager", "start to report heart beat event\uff0ctype = 19, key = " + key);
                    LogUtilsKt.addHeartBeatKey(heartBeatReport, key);
                    boolean dayChanged = HeartBeatManager.isDayChanged();
                    enqueueReport(heartBeatReport, dayChanged, false);
                }
            });
        } catch (Throwable e) {
            // Any failure while building is logged and the heartbeat is skipped.
            getLogger().e("LogManager", "failed to reportAcrossDayHeartBeat", e);
        }
    }

    /**
     * With compression on and a non-empty ignore list, a value that contains any ignored entry
     * throws on the caller's thread, unless its key is in the excluded list. The check runs before
     * sampling. Otherwise the stat is sampled and queued with the channel flags from params.
     */
    @Override
    public void logCustomStat(final ClientStat.CustomStatEvent stat, CommonParams extra) {
        if (settings.isCompressed() && !CollectionUtils.isEmpty(settings.getIgnoredEvents())
                && !TextUtils.isEmpty(stat.value) && (CollectionUtils.isEmpty(settings.getExcludedEvents())
                        || !settings.getExcludedEvents().contains(stat.key))) {
            for (String target : settings.getIgnoredEvents()) {
                if (stat.value.contains(target)) {
                    throw new RuntimeException("\u7981\u6b62\u660e\u6587\u91c7\u96c6\u5df2\u5b89\u88c5\u5e94\u7528\u4fe1\u606f,\u5426\u5219\u4f1a\u6709\u62d2\u5ba1\u98ce\u9669\u3002\u8bf7\u53c2\u8003EnvTagsModule\u8fdb\u884c\u52a0\u5bc6\u5904\u7406!!! \u57cb\u70b9\u4fe1\u606f\uff1akey = "
                            + stat.key + ", value = " + stat.value
                            + ". \u6709\u95ee\u9898\u53ef\u4ee5\u8054\u7cfbcontact@vendor.example");
                }
            }
        }
        if (extra == null) {
            extra = defaultParams;
        }
        if (Sampler.shouldDrop(extra.getSampleRatio())) {
            return;
        }
        final CommonParams finalParams = extra;
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                StatPackage pack = new StatPackage();
                pack.customStatEvent = stat;
                enqueueReport(buildStatEvent(pack, finalParams), finalParams.isRealtime(),
                        finalParams.isHighFrequency());
            }
        });
    }

    /**
     * params is used without a null check, so callers must pass one; the stat is sampled and sent
     * on the default channel.
     */
    @Override
    public void logNetworkStat(final ClientStat.NetworkStatEvent event, final CommonParams params) {
        if (Sampler.shouldDrop(params.getSampleRatio())) {
            return;
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                StatPackage pack = new StatPackage();
                pack.networkStatEvent = event;
                reportEvent(buildStatEvent(pack, params));
            }
        });
    }

    /**
     * Main process only. Stores both tab id arrays on routeTracer and keeps routeTrace as its
     * JSON, or null when routeTracer reports no tab ids.
     */
    @Override
    public void setDims(int[] types, int[] categories) {
        if (mainProcess) {
            routeTracer.setTopTabIds(types);
            routeTracer.setBottomTabIds(categories);
            if (routeTracer.hasNoTabIds()) {
                routeTrace = null;
            } else {
                routeTrace = ((Gson) sdkContext.getGsonProvider().invoke()).toJson(routeTracer);
            }
        }
    }

    /**
     * Same sampling and channel handling as logCustomStat, without the value scan.
     */
    @Override
    public void logCustomProto(final ClientStat.CustomProtoEvent proto, CommonParams extra) {
        if (extra == null) {
            extra = defaultParams;
        }
        if (Sampler.shouldDrop(extra.getSampleRatio())) {
            return;
        }
        final CommonParams finalParams = extra;
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                StatPackage pack = new StatPackage();
                pack.customProtoEvent = proto;
                enqueueReport(buildStatEvent(pack, finalParams), finalParams.isRealtime(),
                        finalParams.isHighFrequency());
            }
        });
    }

    /**
     * Builds a single route node for a click and stores it on the page as its transferable. The
     * page's own entry for the action is tried first, then the general fallback table. An empty
     * config instead asks loadUrtConfig for a load, and that click gets no node.
     */
    public final void updateUserRoute(ClientEvent.ClickEvent event, PageState state) {
        if (mainProcess && settings.isUserRouteTraceEnabled()) {
            if (!EmptyUtils.isEmpty(userRouteConfig)) {
                boolean hit = false;
                final String code = LogUtilsKt.getPageName(event.urlPackage);
                if (!TextUtils.isEmpty(code) && !TextUtils.equals(code, "UNKNOWN2")) {
                    // Action code is action2 when set, otherwise the name of the numeric action,
                    // so both action styles share one lookup key.
                    final String actionCode = TextUtils.isEmpty(event.elementPackage.action2)
                            ? EventNameUtils.getActionName(event.elementPackage.action)
                            : event.elementPackage.action2;
                    final Map<String, PackageConfig> pageMap = userRouteConfig.get(code);
                    ImmutableList<ImmutableMap<String, JsonElement>> trace = null;
                    PackageConfig actionConfig;
                    ImmutableMap.Builder<String, JsonElement> builder;
                    if (pageMap != null && (actionConfig = pageMap.get(actionCode)) != null) {
                        builder = ImmutableMap.builder();
                        putRouteNodes(code, actionCode, actionConfig, event, builder);
                        hit = true;
                    } else {
                        builder = null;
                    }
                    if (!hit && !EmptyUtils.isEmpty(defaultRouteConfig)) {
                        PackageConfig defaultConfig = defaultRouteConfig.get(actionCode);
                        if (defaultConfig != null) {
                            builder = ImmutableMap.builder();
                            putRouteNodes(code, actionCode, defaultConfig, event, builder);
                        }
                    }
                    if (builder != null) {
                        trace = ImmutableList.of(builder.build());
                    }
                    // The page's transferable is only set when a node was built, so a click with
                    // no matching config leaves the earlier value in place.
                    if (Transferable.isNotEmpty(trace)) {
                        state.setTransferable(Transferable.of(trace));
                    }
                }
                return;
            }
            loadUrtConfig();
        }
    }

    /**
     * Route trace is attached first because it changes the stat's url packages before they are
     * stored in the report. Event and session ids come from extra when given; an empty session id
     * is filled later by enqueueReport.
     */
    public ClientLog.ReportEvent buildStatEvent(StatPackage pack, CommonParams extra) {
        if (mainProcess && settings.isUserRouteTraceEnabled()) {
            attachStatRouteTrace(pack, identityOf(pack));
        }
        ClientLog.ReportEvent reportEvent = new ClientLog.ReportEvent();
        reportEvent.clientTimestamp = System.currentTimeMillis();
        // Only reports from other processes name their process.
        if (!mainProcess) {
            reportEvent.processName = TextUtils.emptyIfNull(sdkContext.getProcessName());
        }
        reportEvent.commonPackage = packageBuilder.buildBasicPackage(extra,
                LogUtilsKt.getStatEventType(pack), isCustomStat(pack));
        reportEvent.commonPackage.styleType = TextUtils.emptyIfNull(styleTypeOfStat(pack));
        reportEvent.statPackage = pack;
        if (extra != null) {
            reportEvent.eventId = TextUtils.emptyIfNull(extra.getEventId());
            reportEvent.sessionId = TextUtils.emptyIfNull(extra.getSessionId());
        }
        return reportEvent;
    }

    /**
     * Builds a safe-mode exception report with a fixed event id, the current session id (or a
     * fresh one when empty) and params naming the safe-mode scene. Any failure returns null, which
     * setExtraParams skips.
     */
    public final ClientLog.ReportEvent buildSafeModeEvent(String message, int type) {
        try {
            ClientEvent.ExceptionEvent exceptionEvent = new ClientEvent.ExceptionEvent();
            exceptionEvent.message = TextUtils.emptyIfNull(message);
            exceptionEvent.type = type;
            ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
            eventPackage.exceptionEvent = exceptionEvent;
            ClientLog.ReportEvent reportEvent = new ClientLog.ReportEvent();
            reportEvent.clientTimestamp = System.currentTimeMillis();
            if (!mainProcess) {
                reportEvent.processName = TextUtils.emptyIfNull(sdkContext.getProcessName());
            }
            reportEvent.eventId = "safemode_event_id";
            reportEvent.eventPackage = eventPackage;
            if (TextUtils.isEmpty(sessionId)) {
                reportEvent.sessionId = UUID.randomUUID().toString();
            } else {
                reportEvent.sessionId = sessionId;
            }
            JsonObject eventParams = new JsonObject();
            eventParams.addProperty("from_azeroth", "1");
            StatPackageBuilder builder = packageBuilder;
            CommonParams params = CommonParams.create();
            params.setEventName("PerfSDK");
            params.setScene("safe_mode");
            params.setEventParams(eventParams);
            reportEvent.commonPackage = builder.buildBasicPackage(params, null, true);
            return reportEvent;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Filters in order: null pack, sampling, and for custom stats the block list and the per-key
     * sample rates. The background-switch heartbeat gets its page name on the caller's thread, and
     * the report is built on the handler.
     */
    @Override
    public void logStatEvent(final StatPackage pack, CommonParams params) {
        if (pack == null) {
            return;
        }
        if (params == null) {
            params = defaultParams;
        }
        if (Sampler.shouldDrop(params.getSampleRatio())) {
            return;
        }
        if (pack.customStatEvent != null) {
            if (!CollectionUtils.isEmpty(sdkContext.getBlockedEvents())
                    && LogUtilsKt.matchesAny(sdkContext.getBlockedEvents(), pack.customStatEvent.key)) {
                return;
            }
            if (!CollectionUtils.isEmptyMap(sdkContext.getSampleRates())
                    && LogUtilsKt.shouldNotSample(sdkContext.getSampleRates(), pack.customStatEvent.key)) {
                return;
            }
        }
        ClientStat.HeartBeatEvent heartBeatEvent = pack.heartBeatEvent;
        if (heartBeatEvent != null && heartBeatEvent.isSwitchBackground) {
            heartBeatEvent.pageName = TextUtils.emptyIfNull(currentPageName());
        }
        final CommonParams finalParams = params;
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                enqueueReport(buildStatEvent(pack, finalParams), finalParams.isRealtime(),
                        finalParams.isHighFrequency());
            }
        });
    }

    /**
     * Puts the identity's cached route trace, without refresh, on the current url of the first
     * present stat kind and blanks the trace on its refer url. An excluded page or an empty trace
     * leaves the current url as it is.
     */
    public final void attachStatRouteTrace(StatPackage pack, String identity) {
        if (!mainProcess || !settings.isUserRouteTraceEnabled()) {
            return;
        }
        String traceRoute = isRouteExcluded(LogUtilsKt.getPageName(urlPackageOfStat(pack)))
                ? null : routeTraceFor(identity, false);
        ClientStat.VideoStatEvent videoStatEvent = pack.videoStatEvent;
        if (videoStatEvent != null) {
            if (videoStatEvent.urlPackage != null && !TextUtils.isEmpty(traceRoute)) {
                pack.videoStatEvent.urlPackage.userRouteTrace = traceRoute;
            }
            if (pack.videoStatEvent.referUrlPackage != null) {
                pack.videoStatEvent.referUrlPackage.userRouteTrace = "";
            }
        } else {
            ClientStat.AudienceStatEvent audienceStatEvent = pack.audienceStatEvent;
            if (audienceStatEvent != null) {
                if (audienceStatEvent.urlPackage != null && !TextUtils.isEmpty(traceRoute)) {
                    pack.audienceStatEvent.urlPackage.userRouteTrace = traceRoute;
                }
                if (pack.audienceStatEvent.referUrlPackage != null) {
                    pack.audienceStatEvent.referUrlPackage.userRouteTrace = "";
                }
            } else {
                ClientStat.LivePlayBizStatEvent livePlayBizStatEvent = pack.livePlayBizStatEvent;
                if (livePlayBizStatEvent != null) {
                    if (livePlayBizStatEvent.urlPackage != null && !TextUtils.isEmpty(traceRoute)) {
                        pack.livePlayBizStatEvent.urlPackage.userRouteTrace = traceRoute;
                    }
                    if (pack.livePlayBizStatEvent.referUrlPackage != null) {
                        pack.livePlayBizStatEvent.referUrlPackage.userRouteTrace = "";
                    }
                }
            }
        }
    }

    /**
     * Substitutes defaultParams for null, samples, and queues with the channel flags from params.
     */
    @Override
    public void logException(final ClientEvent.ExceptionEvent event, CommonParams extra) {
        if (extra == null) {
            extra = defaultParams;
        }
        if (Sampler.shouldDrop(extra.getSampleRatio())) {
            return;
        }
        final CommonParams finalParams = extra;
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.exceptionEvent = event;
                enqueueReport(buildReportEvent(eventPackage, finalParams), finalParams.isRealtime(),
                        finalParams.isHighFrequency());
            }
        });
    }

    /**
     * Records page2 as topPage only for whitelisted pages shown with action 1 or 3.
     */
    public final void updatePageTop(ClientEvent.UrlPackage urlPackage, int action) {
        if (!CollectionUtils.isEmpty(pageWhitelist) && urlPackage != null
                && pageWhitelist.contains(urlPackage.page2) && (action == 3 || action == 1)) {
            this.topPage = urlPackage.page2;
        }
    }

    /**
     * Fills click context before posting: a missing current url comes from getCurrentUrlPackage, a
     * missing refer url from getUrlPackage and a missing refer element from getParentElement.
     * Supplied url packages get entry page and sequence filled in place. Null params are allowed.
     */
    @Override
    public void logClickEvent(final ClientEvent.ClickEvent event, final CommonParams params) {
        if (event != null && event.elementPackage != null) {
            if (event.urlPackage == null) {
                event.urlPackage = getCurrentUrlPackage();
            } else {
                event.urlPackage = fillUrlPackage(event.urlPackage);
            }
            if (event.referUrlPackage == null) {
                event.referUrlPackage = getUrlPackage();
            } else {
                event.referUrlPackage = fillUrlPackage(event.referUrlPackage);
            }
            if (event.referElementPackage == null) {
                event.referElementPackage = getParentElement();
            }
            fillClickAction(event.elementPackage);
            lastElementPackage = event.elementPackage;
            PageState page = lifecycleCallbacks.getCurrentPage();
            if (page != null) {
                page.element = event.elementPackage;
                updateUserRoute(event, page);
            }
            mainHandler.post(new SafeRunnable() {
                @Override
                public void runTask() {
                    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                    eventPackage.clickEvent = event;
                    ClientLog.ReportEvent report = buildReportEvent(eventPackage, params);
                    enqueueReport(report, false, params != null && params.isHighFrequency());
                }
            });
        }
    }

    /**
     * Route trace for an identity, cached in lifecycleCallbacks and rebuilt when missing or when
     * refresh is set. A rebuilt trace is cached only when identity and trace are both non-empty.
     * Example: an action-1 show passes refresh true, so its trace is rebuilt and replaces the
     * cached one.
     */
    public final String routeTraceFor(String identity, boolean refresh) {
        String trace = lifecycleCallbacks.getRouteTrace(identity);
        if (TextUtils.isEmpty(trace) || refresh) {
            StatPackageBuilder builder = packageBuilder;
            trace = builder.serializeUserRouteTrace(builder.buildRouteTrace().userRouteTrace);
            if (!TextUtils.isEmpty(identity) && !TextUtils.isEmpty(trace)) {
                lifecycleCallbacks.putRouteTrace(identity, trace);
            }
        }
        return trace;
    }

    /**
     * Named element click on the given page, with action 0 and click type 1.
     */
    @Override
    public final void logElement(String name, String page) {
        reportNamedEvent(name, 0, 1, page);
    }

    /**
     * Sends the duration as a time-cost task event built with 7 and 0, so block lists and defaults
     * of logTaskEvent apply.
     */
    @Override
    public void logDuration(String key, long time) {
        ClientEventBuilder builder = ClientEventBuilder.create(7, 0, key);
        ClientEvent.TimeCostEvent timeCost = new ClientEvent.TimeCostEvent();
        timeCost.timeCost = time;
        builder.setTimeCostEvent(timeCost);
        logTaskEvent(builder);
    }

    @Override
    public AppLogger bindContentPackage(View view, ContentPackage contentPackage) {
        setContentPackageTag(view, contentPackage);
        return this;
    }

    @Override
    public void logElement(ClientEvent.ElementPackage element, ContentPackage contentPackage) {
        logElementWithAction(1, element, null);
    }

    /**
     * Tags below are read back by logTaskEvent and logViewWithExtra; a null view or package leaves
     * the view untouched.
     */
    public LogManagerImpl setContentPackageTag(View view, ContentPackage pkg) {
        if (view != null && pkg != null) {
            view.setTag(R.id.tag_log_content_package, pkg);
        }
        return this;
    }

    public LogManagerImpl setElementTag(View view, ClientEvent.ElementPackage element) {
        if (view != null && element != null) {
            view.setTag(R.id.tag_log_element, element);
        }
        return this;
    }

    /**
     * Named element with action 0 and the given click type, on the sdk env page.
     */
    public final void logElementType(String name, int type) {
        logElementAction(name, 0, type);
    }

    /**
     * Report with the caller's params and ratio 1.0.
     */
    public ClientLog.ReportEvent buildReportEvent(ClientEvent.EventPackage pack, CommonParams extra) {
        return buildEventWithRatio(pack, extra, 1.0F);
    }

    /**
     * Exception event of type 2 with the flag and message as given, built and queued on the
     * handler.
     */
    @Override
    public void logExceptionMessage(final String flag, final String message) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.ExceptionEvent event = new ClientEvent.ExceptionEvent();
                event.message = message;
                event.type = 2;
                event.flag = flag;
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.exceptionEvent = event;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * The caller's message becomes the flag and the stack trace string the message.
     */
    @Override
    public void logException(String message, Throwable e) {
        logExceptionMessage(message, Log.getStackTraceString(e));
    }

    /**
     * Sends the element as a show through logShow, so the url defaults of logShow apply.
     */
    @Override
    public void logElementView(ClientEvent.ElementPackage element, ContentPackage contentPackage) {
        ShowEventBuilder builder = ShowEventBuilder.create();
        builder.setElementPackage(element);
        builder.setContentPackage(null);
        logShow(builder);
    }

    @Override
    public AppLogger bindElement(View view, ClientEvent.ElementPackage element) {
        setElementTag(view, element);
        return this;
    }

    /**
     * Element click on an explicit page, with action 0 and click type 1.
     */
    @Override
    public final void logPageElement(String page, String name) {
        reportPageElement(page, name, 0, 1);
    }

    @Override
    public final void logElementAction2(String name, String action2, int type) {
        reportAction2Event(name, action2, type, null);
    }

    /**
     * A null page in reportNamedEvent is replaced with the sdk env.
     */
    @Override
    public final void logElementAction(String name, int action, int type) {
        reportNamedEvent(name, action, type, null);
    }

    /**
     * Click with area, via reportClickWithArea with direction 0.
     */
    @Override
    public void logElementWithExtra(ClientEvent.ElementPackage element, ContentPackage contentPackage,
            ClientEvent.AreaPackage area) {
        logClickWithArea(1, element, null, area);
    }

    /**
     * The stack is captured inside the posted task, so it shows the handler thread's frames, not
     * the caller's. Up to 15 frames are joined as "#Class.method(line)" and null frames are
     * skipped.
     */
    @Override
    public void logStackTrace(final String key, final String funcName, final String extra) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                if (EmptyUtils.isEmpty(stackTrace)) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                int min = Math.min(15, stackTrace.length);
                for (int i = 0; i < min; i++) {
                    StackTraceElement element = stackTrace[i];
                    if (element != null) {
                        builder.append("#");
                        builder.append(element.getClassName());
                        builder.append(".");
                        builder.append(element.getMethodName());
                        builder.append("(");
                        builder.append(element.getLineNumber());
                        builder.append(")");
                    }
                }
                String value = "FuncName: " + funcName + " Extra: " + extra + " Stack: " + builder;
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                ClientEvent.CustomEvent event = new ClientEvent.CustomEvent();
                eventPackage.customEvent = event;
                event.key = key;
                event.value = value;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Like logExceptionMessage, with the given message as flag, and an element package with action
     * 0 named after element (empty when null).
     */
    @Override
    public void logThrowable(final String message, final Throwable e, final String element) {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.ExceptionEvent event = new ClientEvent.ExceptionEvent();
                event.message = Log.getStackTraceString(e);
                event.type = 2;
                event.flag = message;
                ClientEvent.ElementPackage ep = new ClientEvent.ElementPackage();
                event.elementpackage = ep;
                ep.action = 0;
                ep.name = TextUtils.emptyIfNull(element);
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.exceptionEvent = event;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Retry path from waitForDeviceId: once the sdk has a valid id, it goes into a copy of the
     * identity package. The whole enqueueReport path then runs again, so while the id is still
     * missing the event is re-posted every 250 ms.
     */
    private void attachDeviceIdAndEnqueue(ClientLog.ReportEvent event, boolean immediate, boolean highFreq) {
        String deviceId = sdkContext.getDeviceId();
        if (isValidDeviceId(deviceId)) {
            IdentityPackage ip = ViewTagUtils.copyIdentityPackage(event.commonPackage.identityPackage);
            ip.deviceId = deviceId;
            event.commonPackage.identityPackage = ip;
        }
        enqueueReport(event, immediate, highFreq);
    }

    /**
     * Substitutes defaultParams, samples and updates topPage on the caller's thread; on the
     * handler the given time becomes stayLength for action 2 only.
     */
    @Override
    public void logShowDuration(final long time, final ClientEvent.ShowEvent event, CommonParams extra) {
        if (event == null) {
            return;
        }
        final CommonParams params = extra == null ? defaultParams : extra;
        if (Sampler.shouldDrop(params.getSampleRatio())) {
            return;
        }
        updatePageTop(event.urlPackage, event.action);
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                if (event.action == 2) {
                    event.stayLength = time;
                }
                fillShowAction(event.elementPackage);
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.showEvent = event;
                enqueueReport(buildReportEvent(eventPackage, params), false, params.isHighFrequency());
            }
        });
    }

    /**
     * Returns true when the event may be queued now: no identity package, or one with a valid
     * device id. Otherwise it schedules a retry 250 ms later and returns false, so the caller
     * stops.
     */
    public final boolean waitForDeviceId(final ClientLog.ReportEvent event, final boolean immediate,
            final boolean highFreq) {
        if (event != null && event.commonPackage != null
                && event.commonPackage.identityPackage != null
                && !isValidDeviceId(event.commonPackage.identityPackage.deviceId)) {
            // try again
            mainHandler.postDelayed(() -> attachDeviceIdAndEnqueue(event, immediate, highFreq), 250L);
            return false;
        }
        return true;
    }

    /**
     * Perf report with exactly one stat item, the current user info and a timestamp; the client
     * time difference is attached when sdkContext offers one.
     */
    public final PerfReport buildSafeEvent(int type, int subType, StatItem item) {
        PerfReport safe = new PerfReport();
        safe.userInfo = buildUserInfo();
        safe.type = type;
        safe.subType = subType;
        safe.statItems = new StatItem[1];
        safe.statItems[0] = item;
        safe.timestamp = System.currentTimeMillis();
        LogConfig config = sdkContext;
        if (config != null && config.getClientTimeDifference() != null) {
            safe.config = sdkContext.getClientTimeDifference();
        }
        return safe;
    }

    /**
     * Show with area package through logShow.
     */
    @Override
    public void logElementWithInfo(ClientEvent.ElementPackage element, ContentPackage contentPackage,
            ClientEvent.AreaPackage area) {
        ShowEventBuilder builder = ShowEventBuilder.create();
        builder.setElementPackage(element);
        builder.setContentPackage(null);
        builder.setAreaPackage(area);
        logShow(builder);
    }

    /**
     * Attaches the route trace, then builds the report. The ratio and the immediate and custom
     * flags are passed to StatPackageBuilder.buildPackage, and style type and ids are set as in
     * buildStatEvent.
     */
    public ClientLog.ReportEvent buildEventWithRatio(ClientEvent.EventPackage pack, CommonParams extra, float ratio) {
        if (mainProcess && settings.isUserRouteTraceEnabled()) {
            attachRouteTrace(pack, identityOfEvent(pack), isImmediateShow(pack));
        }
        ClientLog.ReportEvent reportEvent = new ClientLog.ReportEvent();
        reportEvent.clientTimestamp = System.currentTimeMillis();
        if (!mainProcess) {
            reportEvent.processName = TextUtils.emptyIfNull(sdkContext.getProcessName());
        }
        reportEvent.commonPackage = packageBuilder.buildPackage(extra, LogUtilsKt.getEventType(pack),
                needsImmediate(pack), isCustomEvent(pack), ratio);
        reportEvent.commonPackage.styleType = TextUtils.emptyIfNull(styleTypeOf(pack));
        reportEvent.eventPackage = pack;
        if (extra != null) {
            reportEvent.eventId = TextUtils.emptyIfNull(extra.getEventId());
            reportEvent.sessionId = TextUtils.emptyIfNull(extra.getSessionId());
        }
        return reportEvent;
    }

    /**
     * Page bookkeeping runs whether or not the show is reported: action 1 takes the next sequence
     * number and the entry page is set on every call. Example: the third action-1 page after init
     * gets sequence 3. With report false, or when the page yields no url package, no event is
     * sent.
     */
    public final void reportPageShow(final PageState page, final int action, boolean report) {
        if (page == null) {
            return;
        }
        if (action == 1) {
            lifecycleCallbacks.setPageSeq(page, ++pageCounter);
        }
        lifecycleCallbacks.setEntryPage(page, pageName, pageSource);
        if (report) {
            final CommonParams params = page.getParams() != null ? page.getParams() : defaultParams;
            if (Sampler.shouldDrop(params.getSampleRatio())) {
                return;
            }
            final ClientEvent.UrlPackage urlPackage = page.createUrlPackage();
            if (urlPackage == null) {
                return;
            }
            final ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
            showEvent.urlPackage = urlPackage;
            showEvent.referUrlPackage = referUrlPackage;
            showEvent.referElementPackage = referElementPackage;
            // Type 2 when the url package lists sub-pages, otherwise 1.
            showEvent.type = !TextUtils.isEmpty(urlPackage.subPages) ? 2 : 1;
            showEvent.contentWrapper = TextUtils.emptyIfNull(page.getContentWrapper());
            mainHandler.post(new SafeRunnable() {
                @Override
                public void runTask() {
                    // Action, status, show type and timings are read from the page when the task
                    // runs, so they show the page state at that time.
                    showEvent.action = action;
                    Integer status = page.status;
                    if (status != null) {
                        showEvent.status = status;
                    }
                    showEvent.showType = page.getShowType();
                    if (action == 1) {
                        showEvent.timeCost = page.getTimeCost();
                    } else if (action == 2) {
                        showEvent.stayLength = page.getStayLength();
                    }
                    fillShowAction(showEvent.elementPackage);
                    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                    eventPackage.showEvent = showEvent;
                    enqueueReport(buildReportEvent(eventPackage, params), params.isRealtime(),
                            params.isHighFrequency());
                }
            });
        }
    }

    /**
     * Event counterpart of attachStatRouteTrace for show, click and task, checked in that order.
     * refresh decides whether the cached trace is rebuilt, and refer url traces are always
     * blanked.
     */
    public final void attachRouteTrace(ClientEvent.EventPackage pack, String identity, boolean refresh) {
        if (!mainProcess || !settings.isUserRouteTraceEnabled()) {
            return;
        }
        String traceRoute = isRouteExcluded(LogUtilsKt.getPageName(urlPackageOfEvent(pack)))
                ? null : routeTraceFor(identity, refresh);
        if (pack.showEvent != null) {
            if (pack.showEvent.urlPackage != null && !TextUtils.isEmpty(traceRoute)) {
                pack.showEvent.urlPackage.userRouteTrace = traceRoute;
            }
            if (pack.showEvent.referUrlPackage != null) {
                pack.showEvent.referUrlPackage.userRouteTrace = "";
            }
        } else if (pack.clickEvent != null) {
            if (pack.clickEvent.urlPackage != null && !TextUtils.isEmpty(traceRoute)) {
                pack.clickEvent.urlPackage.userRouteTrace = traceRoute;
            }
            if (pack.clickEvent.referUrlPackage != null) {
                pack.clickEvent.referUrlPackage.userRouteTrace = "";
            }
        } else if (pack.taskEvent != null) {
            if (pack.taskEvent.urlPackage != null && !TextUtils.isEmpty(traceRoute)) {
                pack.taskEvent.urlPackage.userRouteTrace = traceRoute;
            }
            if (pack.taskEvent.referUrlPackage != null) {
                pack.taskEvent.referUrlPackage.userRouteTrace = "";
            }
        }
    }

    /**
     * Final step for every report: stamps topPage, emits the type heartbeat, settles the channel
     * and hands the event to LogOperate. In test mode batch limit 1 forces immediate, 2 forces
     * high frequency and 3 forces low frequency, and the chosen channel name is attached.
     */
    public void enqueueReport(ClientLog.ReportEvent event, boolean immediate, boolean highFreq) {
        fillTopPage(event);
        reportPackageType(event);
        boolean testMode = settings.isTestMode();
        boolean highFrequency = true;
        if (testMode) {
            int mode = settings.getBatchLimit();
            if (mode == 1) {
                immediate = true;
            } else if (mode == 2) {
                immediate = false;
                highFreq = true;
            } else if (mode == 3) {
                immediate = false;
                highFreq = false;
            }
            LogUtilsKt.addUploadChannel(event, immediate ? "immediately" : highFreq ? "highFreq" : "lowFreq");
            LogUtilsKt.addDbNameAttr(event);
        }
        // Outside the main process immediate is never honored; such an event is logged and sent as
        // high frequency.
        if (!mainProcess) {
            if (!immediate) {
                highFrequency = highFreq;
            } else {
                getLogger().i("LogManager", "unexpected immediate log found::" + event.toString());
                immediate = false;
            }
        } else if (!immediate || sdkContext.shouldReport(event)) {
            highFrequency = highFreq;
        } else {
            immediate = false;
        }
        if (settings.isEnabled()) {
            // Events without a valid device id stop here and come back through the delayed retry.
            if (!waitForDeviceId(event, immediate, highFrequency)) {
                return;
            }
            if (TextUtils.isEmpty(event.sessionId)) {
                event.sessionId = sessionId;
            }
            try {
                LogOperate.getInstance().logEvent(immediate, highFrequency, event);
                ListenerRegistry.notifyLogAdded(event);
                ClientEvent.EventPackage eventPackage = event.eventPackage;
                if (eventPackage != null) {
                    ClientEvent.ShowEvent showEvent = eventPackage.showEvent;
                    // A show without an element counts as a page show and is also passed to
                    // page-change listeners.
                    if (showEvent != null && showEvent.elementPackage == null) {
                        ListenerRegistry.notifyPageChanged(showEvent);
                    }
                }
            } catch (Exception e) {
                // A failure while adding is reported and the event is dropped.
                LogUtilsKt.reportExceptionAlways(e, "failed to add log");
            }
        } else {
            sdkContext.getLogger().w("log_manager", "logging is disabled");
        }
    }

    public void logClickWithArea(int type, ClientEvent.ElementPackage element, ContentPackage contentPackage,
            ClientEvent.AreaPackage area) {
        reportClickWithArea(type, element, contentPackage, area, 0);
    }

    /**
     * Builds a named element with type 0 and the given action, and logs it on page, or on the sdk
     * env when page is null.
     */
    public final void reportNamedEvent(String name, int action, int clickType, String page) {
        ClientEvent.ElementPackage ep = new ClientEvent.ElementPackage();
        ep.name = name;
        ep.type = 0;
        ep.action = action;
        logElementClick(page == null ? sdkContext.getEnv() : page, clickType, ep, null);
    }

    public final void reportPageElement(String page, String name, int action, int clickType) {
        ClientEvent.ElementPackage ep = new ClientEvent.ElementPackage();
        ep.name = name;
        ep.type = 0;
        ep.action = action;
        logElementClick(page, clickType, ep, null);
    }

    /**
     * Element identified by action2 rather than a numeric action, logged on the sdk env page.
     */
    public final void reportAction2Event(String name, String action2, int clickType, String page) {
        ClientEvent.ElementPackage ep = new ClientEvent.ElementPackage();
        ep.name = name;
        ep.type = 0;
        ep.action2 = action2;
        logElementClick(sdkContext.getEnv(), clickType, ep, null);
    }

    /**
     * status is used as the show action and the show status is set to 1; time becomes stayLength
     * only when status is 2.
     */
    @Override
    public void logFlow(final long time, final int status, ClientEvent.UrlPackage url,
            ClientEvent.UrlPackage refUrl) {
        final ClientEvent.ShowEvent evt = new ClientEvent.ShowEvent();
        evt.urlPackage = url;
        evt.referUrlPackage = refUrl;
        evt.type = 1;
        updatePageTop(url, status);
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                evt.action = status;
                evt.status = 1;
                if (status == 2) {
                    evt.stayLength = time;
                }
                fillShowAction(evt.elementPackage);
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.showEvent = evt;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Type 28 passes even with heartbeats disabled; the work runs through reportHeartBeat on the
     * handler.
     */
    @Override
    public void logHeartBeat(final int type, final String typeSource, final String eventName, final MessageNano event) {
        if (!heartBeatEnabled && type != 28) {
            return;
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                reportHeartBeat(type, typeSource, eventName, event);
            }
        });
    }

    /**
     * Element with explicit type and action, logged on the sdk env page.
     */
    @Override
    public final void logElement(String name, int clickType, int action, int type) {
        ClientEvent.ElementPackage ep = new ClientEvent.ElementPackage();
        ep.name = name;
        ep.type = type;
        ep.action = action;
        logElementClick(sdkContext.getEnv(), clickType, ep, null);
    }

    /**
     * Launch heartbeat with a per-user key. The interceptor and checkAndUpdateStatus may stop it,
     * and an empty url makes the type source come from the event. Unlike reportHeartBeat it is
     * posted at the end of the queue and not sent immediately.
     */
    @Override
    public void reportLaunchHeartBeat(final int type, String url, String message, MessageNano pb) {
        if (!heartBeatEnabled && type != 28) {
            return;
        }
        try {
            if (HeartBeatInterceptor.shouldIntercept(type, message, pb)) {
                getLogger().i("LogManager", "heart beat event with launch event intercepted by config or foreground limit");
                return;
            }
            final String key = HeartBeatManager.buildLaunchKey(sdkContext.getUserId());
            if (HeartBeatManager.checkAndUpdateStatus(key, type, false)) {
                return;
            }
            getLogger().i("LogManager", "add heart beat event with launch event\uff0ctype = " + type
                    + ", key = " + key);
            final String typeSource = TextUtils.isEmpty(url) ? HeartBeatTypeSource.build(type, pb) : url;
            final StatPackage pack = new StatPackage();
            final ClientStat.HeartBeatEvent event = new ClientStat.HeartBeatEvent();
            event.type = type;
            event.typeSource = TextUtils.emptyIfNull(typeSource);
            pack.heartBeatEvent = event;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void runTask() {
                    getLogger().i("LogManager", "start to report heart beat event with launch event\uff0ctype = "
                            + type + ", key = " + key);
                    ClientLog.ReportEvent reportEvent = buildStatReport(pack);
                    LogUtilsKt.addHeartBeatKey(reportEvent, key);
                    enqueueReport(reportEvent, false, false);
                }
            });
        } catch (Throwable e) {
            getLogger().e("LogManager", "failed to reportHeartBeat with launch event", e);
        }
    }

    /**
     * Per-type heartbeat: after the interceptor and checkHeartBeat, it is posted at the front of
     * the queue and sent immediately. An empty url makes the type source come from pb.
     */
    public void reportHeartBeat(final int type, String url, String message, MessageNano pb) {
        if (!heartBeatEnabled && type != 28) {
            return;
        }
        try {
            if (HeartBeatInterceptor.shouldIntercept(type, message, pb)) {
                getLogger().i("LogManager", "heart beat event intercepted by config or foreground limit");
                return;
            }
            final String key = HeartBeatManager.buildKey(type);
            if (HeartBeatManager.checkHeartBeat(key, type)) {
                return;
            }
            getLogger().i("LogManager", "add heart beat event\uff0ctype = " + type + ", key = " + key);
            final String typeSource = TextUtils.isEmpty(url) ? HeartBeatTypeSource.build(type, pb) : url;
            final StatPackage pack = new StatPackage();
            final ClientStat.HeartBeatEvent event = new ClientStat.HeartBeatEvent();
            event.type = type;
            event.typeSource = TextUtils.emptyIfNull(typeSource);
            pack.heartBeatEvent = event;
            mainHandler.postAtFrontOfQueue(new SafeRunnable() {
                @Override
                public void runTask() {
                    getLogger().i("LogManager", "start to report heart beat event\uff0ctype = " + type
                            + ", key = " + key);
                    ClientLog.ReportEvent reportEvent = buildStatReport(pack);
                    LogUtilsKt.addHeartBeatKey(reportEvent, key);
                    enqueueReport(reportEvent, true, false);
                }
            });
        } catch (Throwable e) {
            getLogger().e("LogManager", "failed to reportHeartBeat", e);
        }
    }

    /**
     * Ignores an empty key, then runs the same value scan as logCustomStat. Next come sampling,
     * the block list and the per-key sample rates; the key's sample ratio goes into the common
     * package.
     */
    public void reportCustomEvent(final String key, final String value, final int biz, CommonParams extra) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (settings.isCompressed() && !CollectionUtils.isEmpty(settings.getIgnoredEvents())
                && !TextUtils.isEmpty(value) && (CollectionUtils.isEmpty(settings.getExcludedEvents())
                        || !settings.getExcludedEvents().contains(key))) {
            for (String target : settings.getIgnoredEvents()) {
                if (value.contains(target)) {
                    throw new RuntimeException("\u7981\u6b62\u660e\u6587\u91c7\u96c6\u5df2\u5b89\u88c5\u5e94\u7528\u4fe1\u606f,\u5426\u5219\u4f1a\u6709\u62d2\u5ba1\u98ce\u9669\u3002\u8bf7\u53c2\u8003EnvTagsModule\u8fdb\u884c\u52a0\u5bc6\u5904\u7406!!! \u57cb\u70b9\u4fe1\u606f\uff1akey = "
                            + key + ", value = " + value
                            + ". \u6709\u95ee\u9898\u53ef\u4ee5\u8054\u7cfbcontact@vendor.example");
                }
            }
        }
        final CommonParams params = extra == null ? defaultParams : extra;
        if (Sampler.shouldDrop(params.getSampleRatio())) {
            return;
        }
        if (!CollectionUtils.isEmpty(sdkContext.getBlockedEvents())
                && LogUtilsKt.matchesAny(sdkContext.getBlockedEvents(), key)) {
            return;
        }
        if (!CollectionUtils.isEmptyMap(sdkContext.getSampleRates())
                && LogUtilsKt.shouldNotSample(sdkContext.getSampleRates(), key)) {
            return;
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                ClientEvent.CustomEvent event = new ClientEvent.CustomEvent();
                eventPackage.customEvent = event;
                event.key = key;
                event.biz = biz;
                event.value = TextUtils.emptyIfNull(value);
                enqueueReport(buildEventWithRatio(eventPackage, params,
                        LogUtilsKt.getSampleRatio(sdkContext.getSampleRates(), key)),
                        params.isRealtime(), params.isHighFrequency());
            }
        });
    }

    /**
     * Builds a perf stat item stamped now and marked inner or outer, and hands it to LogOperate
     * directly, without the handler or enqueueReport.
     */
    @Override
    public void logPerfStat(RawStat rawStat, int type, int subType, long value, boolean inner) {
        StatItem item = new StatItem();
        item.timestamp = System.currentTimeMillis();
        item.value = String.valueOf(value);
        item.source = inner ? "inner" : "outer";
        item.setRawStat(rawStat);
        sendSafeEvent(buildSafeEvent(type, subType, item));
    }

    /**
     * page_code and element_action go in first; RouteNodeBuilder then adds config-driven fields.
     * Keys must stay unique, since ImmutableMap.Builder.build rejects duplicates. A failure is
     * reported and the builder keeps what was added so far.
     */
    public final void putRouteNodes(String code, String actionCode, PackageConfig config,
            ClientEvent.ClickEvent event, ImmutableMap.Builder<String, JsonElement> builder) {
        try {
            builder.put("page_code", new JsonPrimitive(code));
            builder.put("element_action", new JsonPrimitive(actionCode));
            RouteNodeBuilder.build(config, event, builder);
        } catch (Throwable e) {
            LogUtilsKt.reportExceptionAlways(e, "failed to build userRoute node");
        }
    }

    /**
     * Click that uses the stored refer element and refer url.
     */
    @Override
    public void logPackage(ClientEvent.UrlPackage urlPackage, String extraMessage, int type,
            ClientEvent.ElementPackage element, ContentPackage contentPackage) {
        logClickWithRefer(referElementPackage, referUrlPackage, urlPackage, extraMessage, type, element,
                contentPackage);
    }

    /**
     * Click built from the stored refer fields and lastUrlPackage as they are, with no fallback to
     * the current page. The element is recorded and used for the route trace on the caller's
     * thread.
     */
    public void reportClickWithArea(int type, ClientEvent.ElementPackage element, ContentPackage contentPackage,
            ClientEvent.AreaPackage area, int direction) {
        if (element == null) {
            return;
        }
        final ClientEvent.ClickEvent evt = new ClientEvent.ClickEvent();
        evt.referElementPackage = referElementPackage;
        evt.referUrlPackage = referUrlPackage;
        evt.urlPackage = lastUrlPackage;
        evt.areaPackage = area;
        evt.direction = direction;
        evt.contentPackage = contentPackage;
        evt.type = type;
        fillClickAction(element);
        evt.elementPackage = element;
        lastElementPackage = element;
        PageState state = lifecycleCallbacks.getCurrentPage();
        if (state != null) {
            state.element = evt.elementPackage;
            updateUserRoute(evt, state);
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.clickEvent = evt;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Same as reportClickWithArea but without an area, and with data as the extra message (empty
     * when absent).
     */
    @Override
    public void logEventWithIndex(String data, int type, ClientEvent.ElementPackage ele, ContentPackage content,
            int direction) {
        if (ele == null) {
            return;
        }
        final ClientEvent.ClickEvent evt = new ClientEvent.ClickEvent();
        evt.referElementPackage = referElementPackage;
        evt.referUrlPackage = referUrlPackage;
        evt.urlPackage = lastUrlPackage;
        evt.direction = direction;
        evt.contentPackage = content;
        evt.type = type;
        evt.extraMessage = TextUtils.isEmpty(data) ? "" : data;
        fillClickAction(ele);
        evt.elementPackage = ele;
        lastElementPackage = ele;
        PageState state = lifecycleCallbacks.getCurrentPage();
        if (state != null) {
            state.element = evt.elementPackage;
            updateUserRoute(evt, state);
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.clickEvent = evt;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Runs once; later calls return at once. Statics are set before HeartBeatManager and
     * StatPackageBuilder read them, and mainHandler is set before loadUrtConfig posts to it.
     * initialized is set last, so setExtraParams, applyPolicy and broadcastPolicy ignore calls
     * until everything is built.
     */
    @Override
    public void initSdk(Context app, LogConfig config, Application application, boolean inMainProcess,
            boolean enableHeartBeat) {
        if (initialized) {
            return;
        }
        Tracer.beginSection("logging sdk init");
        this.context = app;
        sdkContext = config;
        settings = config.getFeatureConfig();
        mainProcess = inMainProcess;
        mainProcessName = sdkContext.getProcessName();
        heartBeatEnabled = enableHeartBeat;
        HeartBeatManager.init(this.context, sdkContext, settings);
        if (mainProcess) {
            routeTracer = new TabConfig();
        }
        packageBuilder = new StatPackageBuilder(sdkContext, app, this, mainProcess);
        deviceStatCollector = new AppDeviceStatCollector(app, config);
        EventForwarder eventForwarder = new EventForwarder(this);
        LoggerFlushHelper flushHelper = new LoggerFlushHelper(this);
        LoggerResetHelper resetHelper = new LoggerResetHelper(this);
        lifecycleCallbacks = new LogLifecycleCallbacks(eventForwarder, flushHelper, resetHelper);
        // The callbacks observe both the process lifecycle and each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        mainHandler = LogHandler.getSharedHandler();
        sessionId = UUID.randomUUID().toString();
        ListenerRegistry.notifySessionIdUpdated();
        LogOperate.getInstance().initialize(this.context);
        // Only non-main processes listen for policy broadcasts, because the main process is the
        // sender.
        if (!mainProcess) {
            registerPolicyReceiver();
        }
        pageCounter = 0;
        pageName = null;
        pageSource = null;
        pageWhitelist = sdkContext.getWhitelist();
        if (mainProcess) {
            loadUrtConfig();
        }
        initialized = true;
        SwitchState.enable();
        Tracer.endSection("logging sdk init");
    }

    /**
     * View-module tag with an empty tag string.
     */
    public AppLogger bindViewModule(View view, String name, String params, int page, int category,
            String identity, int index) {
        setViewModuleTag(view, name, params, page, category, identity, index);
        return this;
    }

    /**
     * Refer click with direction 0.
     */
    @Override
    public void logClickWithRefer(ClientEvent.ElementPackage referEle, ClientEvent.UrlPackage referUrl,
            ClientEvent.UrlPackage currentUrl, String extraMessage, int type, ClientEvent.ElementPackage currentEle,
            ContentPackage content) {
        reportClickWithRefer(referEle, referUrl, currentUrl, extraMessage, type, currentEle, content, 0);
    }

    public LogManagerImpl setViewModuleTag(View view, String name, String params, int page, int category,
            String identity, int index) {
        if (view != null) {
            view.setTag(R.id.tag_log_view_module, new ViewModuleInfo(page, category, "", name, params, identity, index));
        }
        return this;
    }

    @Override
    public AppLogger setViewModuleTagWithTag(View view, String name, String params, int page, int category,
            String tag, String identity, int index) {
        setViewModuleTagWithTagImpl(view, name, params, page, category, tag, identity, index);
        return this;
    }

    /**
     * Same as setViewModuleTag, with a caller-given tag; a null view is ignored.
     */
    public LogManagerImpl setViewModuleTagWithTagImpl(View view, String name, String params, int page,
            int category, String tag, String identity, int index) {
        if (view != null) {
            view.setTag(R.id.tag_log_view_module, new ViewModuleInfo(page, category, tag, name, params, identity, index));
        }
        return this;
    }

    /**
     * Click with every url and element package as the caller gave them, with no filling. Element
     * and route bookkeeping run on the caller's thread and the build runs on the handler.
     */
    public void reportClickWithRefer(ClientEvent.ElementPackage referElement, ClientEvent.UrlPackage referUrl,
            ClientEvent.UrlPackage currentUrl, String extra, int type, ClientEvent.ElementPackage currentEle,
            ContentPackage content, int direction) {
        if (currentEle == null) {
            return;
        }
        final ClientEvent.ClickEvent evt = new ClientEvent.ClickEvent();
        evt.referElementPackage = referElement;
        evt.referUrlPackage = referUrl;
        evt.urlPackage = currentUrl;
        evt.contentPackage = content;
        evt.type = type;
        evt.extraMessage = TextUtils.isEmpty(extra) ? "" : extra;
        evt.direction = direction;
        fillClickAction(currentEle);
        evt.elementPackage = currentEle;
        lastElementPackage = currentEle;
        PageState state = lifecycleCallbacks.getCurrentPage();
        if (state != null) {
            state.element = evt.elementPackage;
            updateUserRoute(evt, state);
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void runTask() {
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.clickEvent = evt;
                reportEvent(buildSimpleReport(eventPackage));
            }
        });
    }

    /**
     * Replaces lastUrlPackage with the url from the view's module tag, or one built from the view,
     * before any check. A show is reported only when that url has a category and a page id or
     * name. Example: category 0 still replaces lastUrlPackage but sends nothing and leaves the
     * refer fields as they were.
     */
    @Override
    public void logViewWithExtra(View view, final long time, final int status, final int action,
            ClientEvent.UrlPackage referUrl, ClientEvent.ElementPackage referElement, final int showType,
            final String contentWrapper, CommonParams extra) {
        ViewModuleInfo moduleInfo = (ViewModuleInfo) ViewTagUtils.getTag(view, R.id.tag_log_view_module);
        if (moduleInfo == null) {
            this.lastUrlPackage = LogUtilsKt.buildUrlPackage(view);
        } else {
            this.lastUrlPackage = LogUtilsKt.toUrlPackage(moduleInfo);
        }
        updatePageTop(this.lastUrlPackage, action);
        ClientEvent.UrlPackage urlPackage = this.lastUrlPackage;
        if (urlPackage == null) {
            return;
        }
        if (urlPackage.category != 0 && (urlPackage.page != 0 || !TextUtils.isEmpty(urlPackage.page2))) {
            // Action 1 or 3 makes the given refer url and element current; action 1 clears the
            // last element and action 2 sets it back to the refer element.
            if (action == 1 || action == 3) {
                this.referUrlPackage = referUrl;
                this.referElementPackage = referElement;
            }
            if (action == 1) {
                this.lastElementPackage = null;
            }
            if (action == 2) {
                this.lastElementPackage = this.referElementPackage;
            }
            final ContentPackage cp = (ContentPackage) ViewTagUtils.getTag(view, R.id.tag_log_content_package);
            final ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
            ClientEvent.UrlPackage current = this.lastUrlPackage;
            showEvent.urlPackage = current;
            showEvent.referUrlPackage = this.referUrlPackage;
            showEvent.referElementPackage = this.referElementPackage;
            showEvent.type = current == null || !TextUtils.isEmpty(current.subPages) ? 2 : 1;
            final CommonParams params = extra != null ? extra : defaultParams;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void runTask() {
                    showEvent.action = action;
                    showEvent.showType = showType;
                    showEvent.contentWrapper = TextUtils.emptyIfNull(contentWrapper);
                    showEvent.contentPackage = cp;
                    showEvent.status = status;
                    if (action == 1) {
                        showEvent.timeCost = time;
                    } else if (action == 2) {
                        showEvent.stayLength = time;
                    }
                    fillShowAction(showEvent.elementPackage);
                    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                    eventPackage.showEvent = showEvent;
                    enqueueReport(buildReportEvent(eventPackage, params), false, params.isHighFrequency());
                }
            });
        }
    }

    /**
     * Static forwarders so helpers holding the manager can reach these members.
     */
    public static void callNewSessionId(LogManagerImpl manager) {
        manager.newSessionId();
    }

    public static void callFlushLogs(LogManagerImpl manager) {
        manager.flushLogs();
    }

    public static void callReportPageShow(LogManagerImpl manager, PageState page, int action, boolean report) {
        manager.reportPageShow(page, action, report);
    }

    /**
     * The members below forward to LoggerBridge with this manager.
     */
    @Override
    public void logCustomAction(int type, ClientEvent.ElementPackage ele, ContentPackage content) {
        LoggerBridge.logCustomAction(this, type, ele, content);
    }

    @Override
    public void logPageDetail(StatPackage pack) {
        LoggerBridge.logPageDetail(this, pack);
    }

    @Override
    public void logView(View view, long time, int status, int action, ClientEvent.UrlPackage referUrl,
            ClientEvent.ElementPackage referElement) {
        LoggerBridge.logView(this, view, time, status, action, referUrl, referElement);
    }

    @Override
    public void logStatPackage(StatPackage pack) {
        LoggerBridge.logStatPackage(this, pack);
    }

    @Override
    public void logShowDuration(long time, ClientEvent.ShowEvent event) {
        LoggerBridge.logShowDuration(this, time, event);
    }

    @Override
    public AppLogger bindViewModule(View view, String name, String params, int page, int category,
            String tag, String identity) {
        return LoggerBridge.bindViewModule(this, view, name, params, page, category, tag, identity);
    }

    @Override
    public void logTask(int action, String name) {
        LoggerBridge.logTask(this, action, name);
    }

    /**
     * Called on the handler after each config load that did not throw; empty here.
     */
    public void onUrtConfigLoaded() {
    }

    @Override
    public void logCustomEvent(String key, String value, CommonParams extra) {
        LoggerBridge.logCustomEvent(this, key, value, extra);
    }

    @Override
    public void logCustomEvent(String key, String value) {
        LoggerBridge.logCustomEvent(this, key, value);
    }

    @Override
    public void logTaskAction(int action) {
        LoggerBridge.logTaskAction(this, action);
    }

    @Override
    public void logClick(ClientEvent.ClickEvent event) {
        LoggerBridge.logClick(this, event);
    }

    @Override
    public void logCustomEvent(String key, String value, int biz) {
        LoggerBridge.logCustomEvent(this, key, value, biz);
    }

    @Override
    public AppLogger bindViewModule(View view, String name, String params, int page, int category,
            String identity) {
        return LoggerBridge.bindViewModule(this, view, name, params, page, category, identity);
    }

    @Override
    public void logElementWithAction(int type, ClientEvent.ElementPackage ele, ContentPackage content) {
        LoggerBridge.logElementWithAction(this, type, ele, content);
    }

    @Override
    public void logElementClick(String page, int type, ClientEvent.ElementPackage ele, ContentPackage content) {
        LoggerBridge.logElementClick(this, page, type, ele, content);
    }

    /**
     * Applies upload policies broadcast by the main process; holds the manager that receives them.
     */
    public static class PolicyUpdateReceiver extends BroadcastReceiver {
        public final LogManagerImpl manager;

        public PolicyUpdateReceiver(LogManagerImpl manager) {
            this.manager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AutoLogHelper.logComponentOnReceive(this, context, intent);
            // The main process ignores the broadcast; elsewhere the extra is parsed into a Policy
            // and passed to applyPolicy, which ignores null.
            if (!LogManagerImpl.mainProcess) {
                Policy type = LogUtilsKt.parseUploadPolicy(
                        IntentExtras.getString(intent, "main_process_policy_updated"));
                manager.applyPolicy(type);
            }
        }
    }
}
