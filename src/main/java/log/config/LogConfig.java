/*
 * Declares the settings a logging pipeline reads from its host: process and user identifiers,
 * storage locations, network and build values, sampling and blocking lists, route configs, and
 * factories for the filters that send events. Implementations supply every value, and the only
 * behaviour defined here is getLoggerSwitch, which returns the same object as getFeatureConfig.
 */
package log.config;

import app.filter.EventFilter;
import app.filter.Filter;
import app.filter.TypedFilter;
import app.logging2.Metrics;
import app.logging2.PackageConfig;

import app.log2.BridgeMethod;
import app.log2.BridgeRequest;

import com.google.gson.Gson;
import com.kuaishou.client.log.packages.nano.ClientLog;

import policy.CommandKey;

import java.io.File;
import java.util.List;
import java.util.Map;

import logapi.LogRouter;
import logapi.LogWriter;

import org.greenrobot.eventbus.EventBus;

import perf.PerfReport;

import settings.Provider;

public interface LogConfig {
    String getProcessName();
    String getUserFlag();
    String getGlobalId();
    Provider<Gson> getGsonProvider();
    boolean shouldReport(ClientLog.ReportEvent event);
    LogFeatureConfig getFeatureConfig();
    EventBus getEventBus();
    LogRouter getNetworkConfig();
    LogWriter getLogger();
    boolean isObiwanIoDisabled();
    /**
     * Each sender factory takes a CommandKey plus either a BridgeMethod, for single-event filters,
     * or a BridgeRequest, for filters typed on BatchReportEvent; the caller picks the kind of
     * sender by the method it calls.
     */
    EventFilter createSender(CommandKey key, BridgeMethod method);
    EventFilter createRetrySender(CommandKey key, BridgeMethod method);
    Filter<ClientLog.BatchReportEvent> createRealtimeSender(CommandKey key, BridgeRequest request);
    Filter<ClientLog.BatchReportEvent> createBatchSender(CommandKey key, BridgeRequest request);

    File getLogDir();
    File getSdcardLogDir();
    String getDatabaseName();
    int getNetworkType();
    long getSessionTimeout();

    String getKhfKchVersion();
    String getEnv();
    int getBuildType();
    List<String> getTags();
    Map<String, Float> getSampleRates();
    List<String> getBlockedEvents();
    TypedFilter<PerfReport> getStorageFactory();

    String getLandId();

    int getKwaiTinyType();
    int getWelbeRiaScore();
    int getThreadCount();

    String getAppDiskUsed();


    // ==================== Identifiers ====================
    String getChannel();
    String getPackageName();
    /**
     * Boxed return types here and in getClientTimeDifference allow null, so callers must check
     * before unboxing.
     */
    Long getUserId();
    String getDeviceId();
    int getPlatform();

    // ==================== Location ====================
    Metrics getLocation();

    List<String> getWhitelist();
    List<String> getColdLaunchActivities();
    Map<String, Map<String, PackageConfig>> getRouteConfigs();

    String getVersionName();
    int getVersionCode();
    int getProduct();
    int getTimeoutMillis();
    Long getClientTimeDifference();

    /**
     * Since this default only delegates, overriding getFeatureConfig changes both results.
     */
    default LogFeatureConfig getLoggerSwitch() {
        return getFeatureConfig();
    }
}
