/*
 * Persists hardware video encoder test results and settings in a key-value store, so probing
 * results survive restarts. init must run first: it picks a provider-backed or plain
 * shared-preferences store from storageMode, and until a store exists every write is dropped and
 * every read yields its default or null. Each key ends with the config version, and
 * clearStaleConfig wipes the store and the probe's test files when the saved version differs.
 * Nullable getters return null for a missing key, so callers can tell a value that was never
 * measured from a stored one.
 */
package com.kwai.video.kscamerakit.hardware;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.prefs3.PrefsStore;
import app.prefs3.ProviderPrefsStore;
import app.prefs3.SharedPrefsStore;

import capture.SpModeConfig;

import hardware.probe.HardwareSupport;

import encoder.dp.DpHardwareEncodeResult;

import java.io.File;
import java.util.List;

public class HardwareEncodeConfig {


    /**
     * Static, so the lookup result is shared by all instances for the life of the process; it is
     * set only after getProcessName finds a matching pid.
     */
    public static String cachedProcessName;

    /**
     * The holder defers creating the instance until getInstance first touches it.
     */
    public static class ConfigHolder {
        public static HardwareEncodeConfig INSTANCE = new HardwareEncodeConfig();
    }

    @SuppressWarnings("unused")
    public static HardwareEncodeConfig getInstance() {
        return ConfigHolder.INSTANCE;
    }

    /**
     * Bumping this changes every versioned key suffix and makes clearStaleConfig wipe old data on
     * the next run.
     */
    private static final int CONFIG_VERSION = 5;

    /**
     * The version as text, appended to keys: KEY_HARDWARE_ENCODE_RESOLUTION becomes
     * "hardware_encode_resolution:5".
     */
    private static final String KEY_PREFIX = CONFIG_VERSION + "";

    private static final String KEY_HARDWARE_ENCODE_RESOLUTION = "hardware_encode_resolution:" + KEY_PREFIX;

    private static final String KEY_HARDWARE_ENCODE_TEST_WIDTH = "hardware_encode_test_width:" + KEY_PREFIX;

    private static final String KEY_HARDWARE_ENCODE_TEST_SLOW_RESOLUTION = "hardware_encode_test_slow_resolution:" + KEY_PREFIX;

    private static final String KEY_OPENGL_SYNC_DISABLE = "disable_opengl_sync:" + KEY_PREFIX;

    private static final String KEY_HARDWARE_TEST_CNT = "hardware_test_cnt:" + KEY_PREFIX;

    private static final String KEY_HARDWARE_ENCODE_COMPATIBILITY = "hardware_encode_compatibility:" + KEY_PREFIX;

    //record last crash of hardware encode
    private static final String KEY_HARDWARE_ENCODE_CRASH_REPORTED = "hardware_encode_crash_reported:" + KEY_PREFIX;

    public enum HwFailureValue {
        HW_UNKNOWN,
        HW_TIMEOUT,
        HW_ONFAIL
    }

    private static final String KEY_HARDWARE_ENCODE_FAILED_VALUE = "hardware_encode_failed_value:" + KEY_PREFIX;
    private static final String KEY_HW_ENCODE_ENABLE = "hw_encode_downgrade:" + KEY_PREFIX;


    private static final String KEY_OPENGL_SYNC_TEST_CNT = "opengl_sync_test_cnt:" + KEY_PREFIX;
    private static final String KEY_OPENGL_SYNC_TEST_RESULT = "opengl_sync_test_result:" + KEY_PREFIX;
    private static final String KEY_ALLOW_HARDWARE_TEST = "allow_hardware_encode_test:" + KEY_PREFIX;

    private static final String KEY_DP_HW_ENCODE_ENABLE = "enable_dp_hw_encode:" + KEY_PREFIX;


    public enum HwResultSource {
        HW_UNKNOWN,
        HW_LOCAL_RESULT,
        HW_LOCAL_BLACKLIST,
        HW_FORCE,
        DP_HW_SERVER_ENABLE,
        DP_HW_SERVER_DISENABLE,
        DP_HW_FORCE,
        DP_HW_LOCAL,
    }

    /**
     * No colon before the version here, so the stored key is "hardware_encode_result_source5";
     * changing the format would orphan saved values.
     */
    private static final String KEY_HARDWARE_ENCODE_RESULT_SOURCE = "hardware_encode_result_source" + KEY_PREFIX;

    /**
     * Used as a prefix with the resolution appended, e.g. resolution 720 gives
     * "hardware_encode_resolution_average_cost_time:5_720".
     */
    private static final String KEY_HARDWARE_ENCODE_RESOLUTION_AVERAGE_COST_TIME = "hardware_encode_resolution_average_cost_time:" + KEY_PREFIX + "_";

    private static final String KEY_DP_HARDWARE_ENCODE_RESULT_IS_SUPPORT = "dp_hardware_encode_result_issupport" + KEY_PREFIX;
    private static final String KEY_DP_HARDWARE_ENCODE_RESULT_PROFILE = "dp_hardware_encode_result_profile" + KEY_PREFIX;
    private static final String KEY_DP_HARDWARE_ENCODE_RESULT_NOT_SUPPORT_REASON = "dp_hardware_encode_result_not_support_reason" + KEY_PREFIX;
    private static final String KEY_DP_HARDWARE_ENCODE_RESULT_ERRORCODE = "dp_hardware_encode_result_errorcode" + KEY_PREFIX;

    /**
     * Not versioned on its own; isWaitTestStop and setWaitTestStop prepend the process name and
     * KEY_PREFIX.
     */
    private static final String KEY_WAIT_TEST_STOP = "wait_test_stop";


    /**
     * Read only in init and only while no store exists, so it must be set before init to take
     * effect.
     */
    public SpModeConfig.SpMode storageMode = SpModeConfig.SpMode.SPMODE_CONTENTPROVIDER;
    public PrefsStore configStore;


    public Context appContext;
    public boolean hardwareEncodeEnabled;

    public void setStorageMode(SpModeConfig.SpMode spMode) {
        storageMode = spMode;
    }

    public void setHardwareEncodeEnabled(boolean hardwareEncodeEnabled) {
        this.hardwareEncodeEnabled = hardwareEncodeEnabled;
    }

    public void markHardwareEncodeCrashReported() {
        putValue(KEY_HARDWARE_ENCODE_CRASH_REPORTED, true);
    }

    public void clearStaleConfig() {
        if (configStore == null) {
            return;
        }
        // A missing "version" entry reads as 1, so an empty store also differs from CONFIG_VERSION
        // and goes through the reset below.
        int config_version = getValue("version", 1);
        if (config_version != CONFIG_VERSION) {
            // Clear first, then write the version; the reverse order would erase the version just
            // written and trigger the reset again on every run.
            configStore.clear();
            putValue("version", CONFIG_VERSION);
            File statFile = HardwareSupport.InstanceHolder.instance.getTestFile();
            // list returns only the names of direct entries, or null if the path is not a readable
            // directory, in which case no files are removed.
            String[] stats = statFile.list();
            if (stats != null) {
                for (int i = 0; i < stats.length; i++) {
                    File f = new File(statFile, stats[i]);
                    f.delete();
                }
            }
        }
    }

    public boolean isHardwareEncodeEnabled() {
        return hardwareEncodeEnabled;
    }


    /**
     * Returns null, not false, when the key was never written, so callers can tell an untested
     * device from a stored negative result.
     */
    public Boolean getHardwareEncodeCompatibility() {
        if (configStore != null && configStore.contains(KEY_HARDWARE_ENCODE_COMPATIBILITY)) {
            return (getValue(KEY_HARDWARE_ENCODE_COMPATIBILITY, false));
        }
        return null;
    }

    public void setHardwareEncodeCompatibility(boolean hardwareEncodeCompatibility) {
        putValue(KEY_HARDWARE_ENCODE_COMPATIBILITY, hardwareEncodeCompatibility);
    }

    public void setHardwareEncodeResultSource(HwResultSource hwResultSource) {
        putValue(KEY_HARDWARE_ENCODE_RESULT_SOURCE, hwResultSource.name());
    }

    public String getHardwareEncodeResultSource() {
        if (configStore != null && configStore.contains(KEY_HARDWARE_ENCODE_RESULT_SOURCE)) {
            return (getValue(KEY_HARDWARE_ENCODE_RESULT_SOURCE, HwResultSource.HW_UNKNOWN.name()));
        }
        return null;
    }

    public Boolean getHardwareEncodeCrashReported() {

        if (configStore != null && configStore.contains(KEY_HARDWARE_ENCODE_CRASH_REPORTED)) {
            return getValue(KEY_HARDWARE_ENCODE_CRASH_REPORTED, false);
        }
        return null;
    }

    /**
     * The 720 default is never returned here, because the key's presence is checked first and
     * absence gives null.
     */
    public Integer getHardwareEncodeResolution() {
        if (configStore != null && configStore.contains(KEY_HARDWARE_ENCODE_RESOLUTION)) {
            return getValue(KEY_HARDWARE_ENCODE_RESOLUTION, 720);
        }
        return null;
    }

    public void setHardwareEncodeResolution(int resolution) {
        putValue(KEY_HARDWARE_ENCODE_RESOLUTION, resolution);
    }

    public int getHardwareTestCount() {
        return getValue(KEY_HARDWARE_TEST_CNT, 0);
    }

    /**
     * A read followed by a write on the stored counter: a missing value reads as 0, so the first
     * call stores 1.
     */
    public void increaseHardwareTestCount() {
        putValue(KEY_HARDWARE_TEST_CNT, getHardwareTestCount() + 1);
    }

    public int getHardwareEncodeTestWidth() {
        return getValue(KEY_HARDWARE_ENCODE_TEST_WIDTH, 720);
    }

    public void setHardwareEncodeTestWidth(int width) {
        putValue(KEY_HARDWARE_ENCODE_TEST_WIDTH, width);
    }

    public int getHardwareEncodeTestSlowResolution() {
        return getValue(KEY_HARDWARE_ENCODE_TEST_SLOW_RESOLUTION, 0);
    }

    public void setHardwareEncodeTestSlowResolution(int resolution) {
        putValue(KEY_HARDWARE_ENCODE_TEST_SLOW_RESOLUTION, resolution);
    }

    /**
     * Defaults to true, so sync counts as disabled until a value is written.
     */
    public boolean isOpenglSyncDisabled() {
        return getValue(KEY_OPENGL_SYNC_DISABLE, true);
    }

    public void setOpenglSyncDisabled(boolean disableSync) {
        putValue(KEY_OPENGL_SYNC_DISABLE, disableSync);
    }

    public int getOpenglSyncTestCount() {
        return getValue(KEY_OPENGL_SYNC_TEST_CNT, 0);
    }

    public void increaseOpenglSyncTestCount() {
        putValue(KEY_OPENGL_SYNC_TEST_CNT, getOpenglSyncTestCount() + 1);
    }

    public boolean isAllowHardwareEncodeTest() {
        return getValue(KEY_ALLOW_HARDWARE_TEST, false);
    }


    public boolean isDpHwEncodeEnabled() {
        return getValue(KEY_DP_HW_ENCODE_ENABLE, false);
    }

    public void setDpHwEncodeEnabled(boolean enabled) {
        putValue(KEY_DP_HW_ENCODE_ENABLE, enabled);
    }

    public boolean isHwEncodeDowngrade() {
        boolean enable = getValue(KEY_HW_ENCODE_ENABLE, false);
        return enable;
    }

    public void setHwEncodeDowngrade(boolean enable) {
        putValue(KEY_HW_ENCODE_ENABLE, enable);
    }


    public void setAllowHardwareEncodeTest(boolean allow) {
        putValue(KEY_ALLOW_HARDWARE_TEST, allow);
    }

    /**
     * Returns the cached name when one is known, otherwise scans running processes for this pid. A
     * null ActivityManager, no match or any exception returns null without caching, so the next
     * call tries again. appContext comes from init; if it is still null, the resulting exception
     * is caught and null is returned.
     */
    public final String getProcessName() {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) appContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                    if (appProcess.pid == pid) {
                        return cachedProcessName = appProcess.processName;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    @SuppressWarnings("unused")
    public Boolean getOpenglSyncTestResult() {
        return getValue(KEY_OPENGL_SYNC_TEST_RESULT, false);
    }

    public void setOpenglSyncTestResult(boolean result) {
        putValue(KEY_OPENGL_SYNC_TEST_RESULT, result);
    }

    public void setHardwareEncodeFailedValue(HwFailureValue value) {
        putValue(KEY_HARDWARE_ENCODE_FAILED_VALUE, value.name());
    }


    /**
     * The key is scoped per process, e.g. a process named "app:cam" gives
     * "app:cam5wait_test_stop"; if the name is not found, string concatenation starts the key with
     * "null".
     */
    public boolean isWaitTestStop() {
        return getValue(getProcessName() + KEY_PREFIX + KEY_WAIT_TEST_STOP, false);
    }

    public void setWaitTestStop(boolean waitTestStop) {
        putValue(getProcessName() + KEY_PREFIX + KEY_WAIT_TEST_STOP, waitTestStop);
    }

    /**
     * Passing 0L as the default makes getValue yield a Long; null means no timing is stored for
     * that resolution.
     */
    public Long getHardwareEncodeResolutionAverageCostTime(int resolution) {
        String key = KEY_HARDWARE_ENCODE_RESOLUTION_AVERAGE_COST_TIME + resolution;
        if (configStore != null && configStore.contains(key)) {
            Long averageCostTime = getValue(key, 0L);
            return averageCostTime;
        }
        return null;
    }

    public void setHardwareEncodeResolutionAverageCostTime(int resolution, long time) {
        putValue(KEY_HARDWARE_ENCODE_RESOLUTION_AVERAGE_COST_TIME + resolution, time);
    }


    /**
     * The context is always replaced, but the store is created only on the first call; a
     * storageMode matching neither branch leaves configStore null, so later reads return defaults
     * and writes are dropped.
     */
    public void init(Context appContext) {
        this.appContext = appContext;
        if (configStore != null) {
            return;
        }
        if (storageMode == SpModeConfig.SpMode.SPMODE_CONTENTPROVIDER) {
            configStore = new ProviderPrefsStore(appContext, "kscamerakit_encode_config");
        } else if (storageMode == SpModeConfig.SpMode.SPMODE_ORIGINAL) {
            configStore = new SharedPrefsStore(appContext, "kscamerakit_encode_config");
        }
    }

    /**
     * Writes the four fields as separate entries; getDpHardwareEncodeResult needs all four present
     * to rebuild the object.
     */
    public void saveDpHardwareEncodeResult(DpHardwareEncodeResult dpHardwareEncodeResult) {
        putValue(KEY_DP_HARDWARE_ENCODE_RESULT_IS_SUPPORT, dpHardwareEncodeResult.isSupport);
        putValue(KEY_DP_HARDWARE_ENCODE_RESULT_PROFILE, dpHardwareEncodeResult.profile);
        putValue(KEY_DP_HARDWARE_ENCODE_RESULT_NOT_SUPPORT_REASON, dpHardwareEncodeResult.notSupportReason);
        putValue(KEY_DP_HARDWARE_ENCODE_RESULT_ERRORCODE, dpHardwareEncodeResult.errorCode);
    }

    /**
     * If any one of the four entries is missing, this returns null rather than a partly filled
     * result.
     */
    public DpHardwareEncodeResult getDpHardwareEncodeResult() {
        if (configStore == null ||
                !configStore.contains(KEY_DP_HARDWARE_ENCODE_RESULT_IS_SUPPORT) ||
                !configStore.contains(KEY_DP_HARDWARE_ENCODE_RESULT_PROFILE) ||
                !configStore.contains(KEY_DP_HARDWARE_ENCODE_RESULT_NOT_SUPPORT_REASON) ||
                !configStore.contains(KEY_DP_HARDWARE_ENCODE_RESULT_ERRORCODE)) {
            return null;
        }
        DpHardwareEncodeResult dpHardwareEncodeResult = new DpHardwareEncodeResult();
        if (configStore.contains(KEY_DP_HARDWARE_ENCODE_RESULT_IS_SUPPORT)) {
            dpHardwareEncodeResult.isSupport = getValue(KEY_DP_HARDWARE_ENCODE_RESULT_IS_SUPPORT, false);
        }
        if (configStore.contains(KEY_DP_HARDWARE_ENCODE_RESULT_PROFILE)) {
            dpHardwareEncodeResult.profile = getValue(KEY_DP_HARDWARE_ENCODE_RESULT_PROFILE, -1);
        }
        if (configStore.contains(KEY_DP_HARDWARE_ENCODE_RESULT_NOT_SUPPORT_REASON)) {
            dpHardwareEncodeResult.notSupportReason = getValue(KEY_DP_HARDWARE_ENCODE_RESULT_NOT_SUPPORT_REASON, -1);
        }
        if (configStore.contains(KEY_DP_HARDWARE_ENCODE_RESULT_ERRORCODE)) {
            dpHardwareEncodeResult.errorCode = getValue(KEY_DP_HARDWARE_ENCODE_RESULT_ERRORCODE, -1);
        }
        return dpHardwareEncodeResult;

    }


    /**
     * With no store the value is silently discarded, so writes made before init are lost.
     */
    public final <E> void putValue(String key, E value) {
        if (configStore == null) {
            return;
        }
        configStore.put(key, value);
    }

    /**
     * The type of defaultValue fixes E at compile time, and the store's get receives the default
     * to use for a missing key; with no store the default is returned directly.
     */
    @SuppressWarnings("SameParameterValue")
    public final <E> E getValue(String key, E defaultValue) {
        if (configStore == null) {
            return defaultValue;
        }
        return configStore.get(key, defaultValue);
    }
}
