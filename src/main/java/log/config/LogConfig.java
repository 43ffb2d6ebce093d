package log.config;

import app.filter.EventFilter;
import app.filter.Filter;
import app.filter.TypedFilter;
import app.logging2.Metrics;
import app.logging2.PackageConfig;

import bridge.BridgeMethod;
import bridge.BridgeRequest;

import com.google.gson.Gson;
import com.kuaishou.client.log.packages.nano.ClientLog;

import command.CommandKey;

import java.io.File;
import java.util.List;
import java.util.Map;

import logevent.ReportEvent;

import settings.DatabaseConfig;
import settings.ExecutorConfig;
import settings.NetworkConfig;
import settings.Provider;

/**
 * Settings for the log pipeline. The identifier, location and version accessors match those of
 * SafeModeConfig.
 */
public interface LogConfig {
    String getTag();
    String getServerUrl();
    String getReportUrl();
    Provider<Gson> getGsonProvider();
    boolean shouldReport(ClientLog.ReportEvent event);
    LogFeatureConfig getFeatureConfig();
    ExecutorConfig getExecutorConfig();
    NetworkConfig getNetworkConfig();
    DatabaseConfig getDatabaseConfig();
    boolean isEnabled();
    EventFilter createEventFilter(CommandKey key, BridgeMethod method);
    EventFilter createSecondaryEventFilter(CommandKey key, BridgeMethod method);
    Filter<ClientLog.BatchReportEvent> createBatchFilter(CommandKey key, BridgeRequest request);
    Filter<ClientLog.BatchReportEvent> createSecondaryBatchFilter(CommandKey key, BridgeRequest request);

    File getStoragePath();
    File getCacheDir2();
    String getDatabaseName();
    int getMaxCacheSize();
    long getSessionTimeout();

    String getAppKey();
    String getEnvironment();
    int getPriority();
    List<String> getTags();
    Map<String, Float> getSampleRates();
    List<String> getBlockedEvents();
    TypedFilter<ReportEvent> getStorageFactory();

    String getUserAgent();

    int getFlushInterval();
    int getMaxBatchSize();
    int getRetryCount();

    String getSecretKey();


    // ==================== Identifiers ====================
    String getChannel();
    String getPackageName();
    /**
     * Boxed return type, so implementations may return null and callers must handle it.
     */
    Long getUserId();
    /**
     * DeviceIdNormalizer turns a null or empty value into "" and removes a leading "ANDROID_".
     */
    String getDeviceId();
    int getPlatform();

    // ==================== Location ====================
    Metrics getLocation();

    List<String> getWhitelist();
    List<String> getAllowedPackages();
    Map<String, Map<String, PackageConfig>> getEventFilters();

    String getVersionName();
    int getVersionCode();
    int getProduct();
    int getTimeoutMillis();
    /**
     * A Long, not a long, so null can mean that no offset is known.
     */
    Long getTimeOffset();
}
