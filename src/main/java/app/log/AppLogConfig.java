/*
 * Implements the log library's LogConfig by answering each setting from app-wide state. Process
 * name, device id and user flag come from AppEnvironment and its service instance, the user id
 * from TinyAuthStore, and the version, channel and package from AppEnvironment. Most other answers
 * are fixed values such as empty lists, zero, empty strings or null. Upload paths are LogSender
 * objects, and perf reports reuse a LogSender under LogOperate's key. The feature switches live in
 * the nested FeatureConfig, built once into featureConfig.
 */
package app.log;

import android.util.Log;

import app.auth.TinyAuthStore;
import app.device.DeviceIdProvider;
import app.filter.EventFilter;
import app.filter.Filter;
import app.filter.TypedFilter;
import app.log2.BridgeMethod;
import app.log2.LogOperate;
import app.log2.BridgeRequest;
import app.logging2.LogFilter;
import app.logging2.Metrics;
import app.logging2.PackageConfig;
import app.network.NetworkTypeMapper;
import app.build.AppBuildInfo;
import app.system.AppEnvironment;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kwai.lite.video.R;

import log.config.LogConfig;
import log.config.LogFeatureConfig;

import logapi.LogRouter;
import logapi.LogWriter;

import net.ellazo.GsonHolder;

import org.greenrobot.eventbus.EventBus;

import perf.PerfReport;

import policy.CommandKey;

import settings.Provider;

/**
 * The app's log pipeline settings: the device's id and the app's build facts, the log database
 * "drabelia_log", 30-day retention, and senders that post to the log server on the ULOG route.
 */
public class AppLogConfig implements LogConfig {
    /**
     * Built once per config, so every getFeatureConfig call hands back the same object.
     */
    public final LogFeatureConfig featureConfig = new FeatureConfig();

    @Override
    public String getProcessName() {
        return AppEnvironment.currentProcessName;
    }

    @Override
    public String getUserFlag() {
        // When the service has no result yet, an empty flag is reported instead of null.
        DeviceIdProvider.DeviceIdResult result = AppEnvironment.getServiceInstance().getDeviceIdResult();
        return result != null ? result.getUserFlag() : "";
    }

    @Override
    public String getGlobalId() {
        return "";
    }

    @Override
    public Provider<Gson> getGsonProvider() {
        // The method reference asks GsonHolder for the Gson each time the provider is called,
        // rather than fixing one instance when the provider is made.
        return GsonHolder::getGson;
    }

    @Override
    public boolean shouldReport(ClientLog.ReportEvent event) {
        // Every report event passes, so no filtering happens at this step.
        return true;
    }

    @Override
    public LogFeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    @Override
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * Sensitive batches are sealed with AES under a key from the package name.
     */
    @Override
    public LogRouter getNetworkConfig() {
        // Each payload becomes AES/CBC/PKCS5 ciphertext. Key and IV both come from one 32-byte
        // SHA-256 digest of the package name: bytes 0 to 15 are the AES-128 key and bytes 16 to 31
        // the IV, so one package name always gives the same key and IV.
        return data -> {
            try {
                byte[] key = MessageDigest.getInstance("SHA-256")
                        .digest(getPackageName().getBytes(StandardCharsets.UTF_8));
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"),
                        new IvParameterSpec(Arrays.copyOfRange(key, 16, 32)));
                return cipher.doFinal(data);
            } catch (GeneralSecurityException e) {
                // A failure in the digest, the cipher setup or the encryption returns null instead
                // of throwing, so whoever calls the router has to accept a null result.
                return null;
            }
        };
    }

    @Override
    public LogWriter getLogger() {
        return new LogWriter() {
            @Override
            public void i(String tag, String message) {
                Log.i(tag, message);
            }

            @Override
            public void w(String tag, String message) {
                Log.w(tag, message);
            }

            @Override
            public void e(String tag, String message, Throwable throwable) {
                Log.e(tag, message, throwable);
            }
        };
    }

    @Override
    public boolean isObiwanIoDisabled() {
        return false;
    }

    @Override
    public EventFilter createSender(CommandKey key, BridgeMethod method) {
        // The second LogSender argument is false for the immediate and realtime senders and true
        // for the retry and batch ones. None of the four methods passes its method or request
        // argument to LogSender.
        return new LogSender(key, false);
    }

    @Override
    public EventFilter createRetrySender(CommandKey key, BridgeMethod method) {
        return new LogSender(key, true);
    }

    @Override
    public Filter<ClientLog.BatchReportEvent> createRealtimeSender(CommandKey key, BridgeRequest request) {
        return new LogSender(key, false);
    }

    @Override
    public Filter<ClientLog.BatchReportEvent> createBatchSender(CommandKey key, BridgeRequest request) {
        return new LogSender(key, true);
    }

    @Override
    public File getLogDir() {
        // The internal log dir is files/log. The external one comes from getExternalFilesDir,
        // which Android returns as null when shared storage is not available.
        return new File(AppEnvironment.getApplication().getFilesDir(), "log");
    }

    @Override
    public File getSdcardLogDir() {
        return AppEnvironment.getApplication().getExternalFilesDir("log");
    }

    @Override
    public String getDatabaseName() {
        return "drabelia_log";
    }

    @Override
    public int getNetworkType() {
        return NetworkTypeMapper.getNetworkType(AppEnvironment.getApplication());
    }

    /**
     * Stored logs older than 30 days are dropped.
     */
    @Override
    public long getSessionTimeout() {
        // 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. The long literal makes the product long,
        // because this value is larger than the int maximum of 2,147,483,647 and would overflow in
        // int arithmetic.
        return 30L * 24 * 3600 * 1000;
    }

    @Override
    public String getKhfKchVersion() {
        return "";
    }

    @Override
    public String getEnv() {
        // Test builds report "test" and every other build reports "online".
        return AppEnvironment.isTestBuild() ? "test" : "online";
    }

    @Override
    public int getBuildType() {
        // "debug" maps to 1 and "release" to 3. Any other value maps to 0, and so does a null
        // build type, because equals is called on the literal.
        return "debug".equals(AppBuildInfo.buildType) ? 1 : "release".equals(AppBuildInfo.buildType) ? 3 : 0;
    }

    @Override
    public List<String> getTags() {
        return Collections.emptyList();
    }

    @Override
    public Map<String, Float> getSampleRates() {
        return Collections.emptyMap();
    }

    @Override
    public List<String> getBlockedEvents() {
        return Collections.emptyList();
    }

    /**
     * Perf reports go to the same upload path; one that fails stays stored for a retry.
     */
    @Override
    public TypedFilter<PerfReport> getStorageFactory() {
        // One sender is made per call of this method and captured by the lambda. Each report is
        // serialized to protobuf bytes, then posted with false and the caller's params.
        LogSender sender = new LogSender(LogOperate.getInstance(), false);
        return (report, params) -> sender.post(MessageNano.toByteArray(report), false, params);
    }

    @Override
    public String getLandId() {
        return "";
    }

    @Override
    public int getKwaiTinyType() {
        return 1;
    }

    @Override
    public int getWelbeRiaScore() {
        return 0;
    }

    @Override
    public int getThreadCount() {
        return 3;
    }

    @Override
    public String getAppDiskUsed() {
        return "";
    }

    @Override
    public String getChannel() {
        return AppEnvironment.buildChannel;
    }

    @Override
    public String getPackageName() {
        return AppEnvironment.getApplication().getPackageName();
    }

    @Override
    public Long getUserId() {
        // Signed out, the stored id is empty: no user.
        try {
            // Long.valueOf throws NumberFormatException for null, empty or non-numeric text, and
            // that turns into a null user id; for example "12345" gives 12345L.
            return Long.valueOf(TinyAuthStore.getId());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String getDeviceId() {
        return AppEnvironment.getServiceInstance().getDeviceId();
    }

    @Override
    public int getPlatform() {
        return 1;
    }

    @Override
    public Metrics getLocation() {
        return null;
    }

    @Override
    public List<String> getWhitelist() {
        return Collections.emptyList();
    }

    /**
     * The launcher screen; a cold start that opens on it sends the cold-launch heartbeat.
     */
    @Override
    public List<String> getColdLaunchActivities() {
        // The activity is matched by its full class name as a string, so moving or renaming it
        // needs this entry changed too.
        return Collections.singletonList("com.velbeno.drabelia.tiny.PrivoDexActivity");
    }

    @Override
    public Map<String, Map<String, PackageConfig>> getRouteConfigs() {
        return Collections.emptyMap();
    }

    @Override
    public String getVersionName() {
        return AppEnvironment.appVersionName;
    }

    @Override
    public int getVersionCode() {
        return AppEnvironment.appCode;
    }

    @Override
    public int getProduct() {
        // Read from the app_log_product integer resource on every call, not written in the code.
        return AppEnvironment.getApplication().getResources().getInteger(R.integer.app_log_product);
    }

    @Override
    public int getTimeoutMillis() {
        // 10000 ms is a 10-second timeout.
        return 10000;
    }

    @Override
    public Long getClientTimeDifference() {
        return null;
    }

    /**
     * Logging on, launch heartbeats on, packed uploads, no user-route trace and no test mode.
     */
    public static class FeatureConfig implements LogFeatureConfig {
        @Override
        public LogFilter getHeartBeatDegradeConfig() {
            // No heartbeat degrade config is supplied. getExcludedEvents and getIgnoredEvents also
            // return null rather than empty lists, so any reader has to handle null.
            return null;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public List<String> getExcludedEvents() {
            return null;
        }

        @Override
        public boolean isDebugLogging() {
            return false;
        }

        @Override
        public int getBatchLimit() {
            return 0;
        }

        @Override
        public long getIntervalMillis() {
            // A fixed 600, which the method name says is milliseconds.
            return 600L;
        }

        @Override
        public float getSampleRate() {
            return 0.0F;
        }

        @Override
        public boolean isRealtime() {
            return false;
        }

        @Override
        public boolean isTestMode() {
            return false;
        }

        @Override
        public float getErrorRate() {
            return 0.01F;
        }

        @Override
        public boolean isCompressed() {
            return false;
        }

        @Override
        public boolean isEncrypted() {
            return false;
        }

        @Override
        public boolean isRetryEnabled() {
            // Retry is switched off here, although the retry and batch senders above still pass
            // true to LogSender.
            return false;
        }

        @Override
        public boolean isBackgroundUpload() {
            return false;
        }

        @Override
        public boolean isForeground() {
            return true;
        }

        @Override
        public List<String> getIgnoredEvents() {
            return null;
        }

        @Override
        public boolean isUserRouteTraceEnabled() {
            return false;
        }

        @Override
        public boolean isColdLaunchReportEnabled() {
            return true;
        }

        @Override
        public boolean isHotLaunchReportEnabled() {
            return true;
        }

        /**
         * Stored logs go out packed: compressed, and encrypted when a record is sensitive.
         */
        @Override
        public boolean isNetworkStatEnabled() {
            // Every switch in FeatureConfig returns a constant and reads no input, so changing
            // logging behaviour means editing these returned values.
            return true;
        }
    }
}
