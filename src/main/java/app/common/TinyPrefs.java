/*
 * Keeps small launch and feature state for the app. Most of it lives in the private
 * SharedPreferences file tiny_preferences; some flags are instead read and written as files
 * through InternalFileUtil. Each getter or setter pairs a key constant with a typed helper, and
 * getters return a fixed default when the key is absent. getPrefs opens the preferences lazily and
 * caches them in a static field, so every helper shares one instance. Most writes use apply, which
 * returns before reaching disk; the commit paths block and report success.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.system.AppEnvironment;

public class TinyPrefs {
    /**
     * Keys are matched exactly, case included; changing a constant's string orphans the value
     * stored under the old one.
     */
    private static final String KEY_TINY_SAFE_MODE_MAX_FAILED_COUNT = "key_tiny_safe_mode_max_failed_count";
    private static final String KEY_TINY_SAFE_MODE_ENTER_COUNT = "key_tiny_safe_mode_enter_count";
    private static final String KEY_TINY_SAFE_MODE_THRESHOLD_TIME = "key_tiny_safe_mode_threshold_time";
    private static final String KEY_TINY_SAFE_MODE_LAUNCH_FAILED_COUNT = "key_tiny_safe_mode_launch_failed_count";
    private static final String KEY_TINY_APP_ATTACH_EXCEPTION = "key_tiny_app_attach_exception";
    /**
     * Used as a flag file name for InternalFileUtil, not as a preference key.
     */
    private static final String TINY_APP_LAUNCHED = "tiny_app_launched";
    private static final String PREF_KEY_INSTALL_CHANNEL = "key_tiny_install_channel";
    private static final String KEY_TINY_BUCKET = "key_tiny_bucket";
    private static final String KEY_TINY_IDC_LIST = "key_tiny_idc_list";
    private static final String KEY_TINY_CURRENT_COUNTRY = "key_tiny_current_country";
    private static final String KEY_TINY_APP_FISSION_TEST_API = "key_tiny_app_fission_test_api";
    private static final String KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_TIME = "key_tiny_show_push_notification_dialog_time";
    /**
     * These two keys are upper case, unlike the key above them; they are still distinct strings
     * and must be kept exactly as written.
     */
    private static final String KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_AB = "KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_AB";
    private static final String KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_INTERVAL = "KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_INTERVAL";
    private static final String KEY_TINY_DFM_DISABLED = "key_tiny_dfm_disabled";
    private static final String KEY_TINY_LAUNCHED = "KEY_TINY_LAUNCHED";
    private static final String KEY_TINY_TEST_CAN_RESTART = "key_tiny_test_can_restart";
    private static final String KEY_TINY_SHOW_FISSION_WIDGET = "KEY_TINY_SHOW_FISSION_WIDGET";
    private static final String KEY_TINY_KILL_TIME_PULL_PUSH_AB = "key_tiny_kill_time_pull_push_ab";
    private static final String KEY_TINY_LITE_ANCHOR_CLEAN_TAB = "KEY_TINY_LITE_ANCHOR_CLEAN_TAB";
    /**
     * Flag file names read through InternalFileUtil.fileExists, not preference keys.
     */
    private static final String KEY_TINY_BASIS_DOWNLOAD_TRIGGERED = "basis_download_triggered";
    private static final String KEY_TINY_BASIS_PLUGIN_EXISTS = "basis_plugin_exists_v2";
    private static final String KEY_TINY_RESTART_APP = "key_tiny_restart_app";
    private static final String SP_PUSH_REGISTER_TOKEN = "sp_push_register_token";
    private static final String KEY_TINY_REQUEST_TOKEN = "key_tiny_request_token";
    private static final String KEY_TINY_DEBUG_HOST = "key_tiny_debug_host";
    private static final String KEY_DFM_DOWNLOAD_FAIL_RETRY_COUNT = "key_dfm_download_fail_retry_count";
    private static final String KEY_TINY_START_LOAD_SPLIT_TIME = "key_tiny_start_load_split_time";
    private static final String KEY_TINY_DEEP_LINK_SOURCE = "KEY_TINY_DEEP_LINK_SOURCE";
    private static final String KEY_TINY_START_COUNT = "KEY_TINY_START_COUNT";
    /**
     * The stored key is DFM_VERSION_CODE_V2, not the constant's name.
     */
    private static final String PREF_KEY_TINY_DFM_VERSION_CODE = "DFM_VERSION_CODE_V2";
    private static final String KEY_BASIS_SPLIT_INSTALL_SUCCESS = "key_basis_split_install_success";
    /**
     * Flag file names for the dex2oat markers, read through InternalFileUtil like the launched
     * flag.
     */
    private static final String KEY_DEX2OAT_FINISHED_ABOVE_10 = "dex2oat_finished_above_10";
    private static final String KEY_DEX2OAT_FINISHED_BELOW_10 = "dex2oat_finished_below_10";
    private static final String KEY_TINY_HAS_ENTER_INTEREST_PAGE = "key_tiny_has_enter_interest_page";
    private static final String KEY_TINY_HAS_SHOW_INTEREST_PAGE_VIDEO = "key_tiny_has_show_interest_page_video";

    public static boolean isKillTimePullPushAb() {
        return getBooleanPref(KEY_TINY_KILL_TIME_PULL_PUSH_AB, false);
    }

    public static void setKillTimePullPushAb(boolean isKillTimePullPushAb) {
        putBooleanPref(KEY_TINY_KILL_TIME_PULL_PUSH_AB, isKillTimePullPushAb);
    }

    /**
     * Defaults to 2 when no maximum was stored.
     */
    public static int getSafeModeMaxFailedCount() {
        return getIntPref(KEY_TINY_SAFE_MODE_MAX_FAILED_COUNT, 2);
    }

    public static void setSafeModeMaxFailedCount(int count) {
        putIntPref(KEY_TINY_SAFE_MODE_MAX_FAILED_COUNT, count);
    }

    public static int getSafeModeLaunchFailedCount() {
        return getIntPref(KEY_TINY_SAFE_MODE_LAUNCH_FAILED_COUNT, 0);
    }

    /**
     * Writes synchronously with commit and returns whether the write succeeded, so the count is on
     * disk before the caller moves on.
     */
    public static boolean commitSafeModeLaunchFailedCount(int count) {
        return commitIntPref(KEY_TINY_SAFE_MODE_LAUNCH_FAILED_COUNT, count);
    }

    public static int getSafeModeThresholdTime() {
        return getIntPref(KEY_TINY_SAFE_MODE_THRESHOLD_TIME, 0);
    }

    public static void setSafeModeThresholdTime(int count) {
        putIntPref(KEY_TINY_SAFE_MODE_THRESHOLD_TIME, count);
    }

    public static int getSafeModeEnterCount() {
        return getIntPref(KEY_TINY_SAFE_MODE_ENTER_COUNT, 0);
    }

    public static void setSafeModeEnterCount(int count) {
        putIntPref(KEY_TINY_SAFE_MODE_ENTER_COUNT, count);
    }


    /**
     * True when the flag file exists; this launched state is separate from the preference-based
     * isTinyLaunched.
     */
    public static boolean isTinyAppLaunched() {
        return InternalFileUtil.fileExists(TINY_APP_LAUNCHED);
    }

    /**
     * Uses the same name that isTinyAppLaunched checks, through InternalFileUtil.setFileFlag.
     */
    public static void setTinyAppLaunched(boolean launched) {
        InternalFileUtil.setFileFlag(TINY_APP_LAUNCHED, launched);
    }

    public static void setInstallChannel(final String channel) {
        putStringPref(PREF_KEY_INSTALL_CHANNEL, channel);
    }

    /**
     * Empty string when no channel was stored; the other string getters here share that empty
     * default.
     */
    public static String getInstallChannel() {
        return getStringPref(PREF_KEY_INSTALL_CHANNEL, "");
    }

    public static String getBucket() {
        return getStringPref(KEY_TINY_BUCKET, "");
    }

    public static void setBucket(final String bucket) {
        putStringPref(KEY_TINY_BUCKET, bucket);
    }

    public static String getIdcList() {
        return getStringPref(KEY_TINY_IDC_LIST, "");
    }

    public static void setIdcList(final String idcList) {
        putStringPref(KEY_TINY_IDC_LIST, idcList);
    }

    public static String getCurrentCountry() {
        return getStringPref(KEY_TINY_CURRENT_COUNTRY, "");
    }

    public static void setCurrentCountry(final String currentCountry) {
        putStringPref(KEY_TINY_CURRENT_COUNTRY, currentCountry);
    }

    public static String getFissionTestApi() {
        return getStringPref(KEY_TINY_APP_FISSION_TEST_API, "");
    }

    public static void setFissionTestApi(final String api) {
        putStringPref(KEY_TINY_APP_FISSION_TEST_API, api);
    }

    /**
     * -1 when the dialog time was never stored.
     */
    public static long getPushNotificationDialogTime() {
        return getLongPref(KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_TIME, -1);
    }

    public static void setPushNotificationDialogTime(long time) {
        putLongPref(KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_TIME, time, false);
    }

    public static int getPushNotificationDialogAb() {
        return getIntPref(KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_AB, 0);
    }

    public static void setPushNotificationDialogAb(int ab) {
        putIntPref(KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_AB, ab);
    }

    public static long getPushNotificationDialogInterval() {
        // Defaults to 24 when no interval was stored.
        return getLongPref(KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_INTERVAL, 24);
    }

    public static void setPushNotificationDialogInterval(long interval) {
        putLongPref(KEY_TINY_SHOW_PUSH_NOTIFICATION_DIALOG_INTERVAL, interval, false);
    }

    public static boolean isDfmDisabled() {
        return getBooleanPref(KEY_TINY_DFM_DISABLED, false);
    }

    /**
     * Read from preferences, apart from the file-based isTinyAppLaunched flag.
     */
    public static boolean isTinyLaunched() {
        return getBooleanPref(KEY_TINY_LAUNCHED, false);
    }

    public static void markTinyLaunched() {
        putBooleanPref(KEY_TINY_LAUNCHED, true);
    }


    /**
     * Defaults to true, unlike every other boolean getter in this class.
     */
    public static boolean canRestartForTest() {
        return getBooleanPref(KEY_TINY_TEST_CAN_RESTART, true);
    }

    /**
     * Stored as the int 1 or 0, so getShowFissionWidget returns an int, and 0 when unset.
     */
    public static void setShowFissionWidget(boolean show) {
        putIntPref(KEY_TINY_SHOW_FISSION_WIDGET, show ? 1 : 0);
    }

    public static int getShowFissionWidget() {
        return getIntPref(KEY_TINY_SHOW_FISSION_WIDGET, 0);
    }

    public static void setAppAttachException(String exception) {
        putStringPref(KEY_TINY_APP_ATTACH_EXCEPTION, exception);
    }

    public static void setLiteAnchorCleanTab(int tab) {
        putIntPref(KEY_TINY_LITE_ANCHOR_CLEAN_TAB, tab);
    }

    /**
     * Defaults to -1 when no tab was stored.
     */
    public static int getLiteAnchorCleanTab() {
        return getIntPref(KEY_TINY_LITE_ANCHOR_CLEAN_TAB, -1);
    }

    public static void setBasisDownloadTriggered(boolean triggered) {
        InternalFileUtil.setFileFlag(KEY_TINY_BASIS_DOWNLOAD_TRIGGERED, triggered);
    }

    public static boolean isBasisDownloadTriggered() {
        return InternalFileUtil.fileExists(KEY_TINY_BASIS_DOWNLOAD_TRIGGERED);
    }

    public static boolean isBasisPluginExists() {
        return InternalFileUtil.fileExists(KEY_TINY_BASIS_PLUGIN_EXISTS);
    }

    public static void setBasisPluginExists(boolean exists) {
        InternalFileUtil.setFileFlag(KEY_TINY_BASIS_PLUGIN_EXISTS, exists);
    }

    /**
     * With now true the time is written with commit and blocks; with false it uses apply.
     */
    public static void setRestartAppTime(long time, boolean now) {
        putLongPref(KEY_TINY_RESTART_APP, time, now);
    }

    /**
     * -1 when no restart time was stored.
     */
    public static long getRestartAppTime() {
        return getLongPref(KEY_TINY_RESTART_APP, -1);
    }

    public static void setPushRegisterToken(final String token) {
        putStringPref(SP_PUSH_REGISTER_TOKEN, token);
    }

    public static String getPushRegisterToken() {
        return getStringPref(SP_PUSH_REGISTER_TOKEN, "");
    }

    public static void setRequestToken(final String token) {
        putStringPref(KEY_TINY_REQUEST_TOKEN, token);
    }

    public static String getRequestToken() {
        return getStringPref(KEY_TINY_REQUEST_TOKEN, "");
    }

    public static void setDebugHost(String debugHost) {
        putStringPref(KEY_TINY_DEBUG_HOST, debugHost);
    }

    public static String getDebugHost() {
        return getStringPref(KEY_TINY_DEBUG_HOST, "");
    }

    public static void setDfmDownloadFailRetryCount(int count) {
        putIntPref(KEY_DFM_DOWNLOAD_FAIL_RETRY_COUNT, count);
    }

    public static int getDfmDownloadFailRetryCount() {
        return getIntPref(KEY_DFM_DOWNLOAD_FAIL_RETRY_COUNT, 0);
    }

    public static long getStartLoadTime() {
        return getLongPref(KEY_TINY_START_LOAD_SPLIT_TIME, -1);
    }

    public static void setStartLoadTime(long time) {
        putLongPref(KEY_TINY_START_LOAD_SPLIT_TIME, time, false);
    }

    public static String getDeepLinkSource() {
        return getStringPref(KEY_TINY_DEEP_LINK_SOURCE, "");
    }

    public static void setDeepLinkSource(String src) {
        putStringPref(KEY_TINY_DEEP_LINK_SOURCE, src);
    }

    public static int getStartCount() {
        return getIntPref(KEY_TINY_START_COUNT, 0);
    }

    public static void setStartCount(int count) {
        putIntPref(KEY_TINY_START_COUNT, count);
    }

    /**
     * -1 when no version code was stored under the V2 key.
     */
    public static int getDfmVersionCode() {
        return getIntPref(PREF_KEY_TINY_DFM_VERSION_CODE, -1);
    }

    public static void setDfmVersionCode(int code) {
        putIntPref(PREF_KEY_TINY_DFM_VERSION_CODE, code);
    }

    public static int getBasisSplitInstallSuccess() {
        return getIntPref(KEY_BASIS_SPLIT_INSTALL_SUCCESS, 0);
    }

    public static void setBasisSplitInstallSuccess(int basisSplitInstallSuccess) {
        putIntPref(KEY_BASIS_SPLIT_INSTALL_SUCCESS, basisSplitInstallSuccess);
    }

    public static boolean isDex2oatFinishedAbove10() {
        return InternalFileUtil.fileExists(KEY_DEX2OAT_FINISHED_ABOVE_10);
    }

    public static void setDex2oatFinishedAbove10(boolean isFinished) {
        InternalFileUtil.setFileFlag(KEY_DEX2OAT_FINISHED_ABOVE_10, isFinished);
    }

    public static boolean isDex2oatFinishedBelow10() {
        return InternalFileUtil.fileExists(KEY_DEX2OAT_FINISHED_BELOW_10);
    }

    public static void setDex2oatFinishedBelow10(boolean isFinished) {
        InternalFileUtil.setFileFlag(KEY_DEX2OAT_FINISHED_BELOW_10, isFinished);
    }

    public static boolean isHasEnterInterestPage() {
        return getBooleanPref(KEY_TINY_HAS_ENTER_INTEREST_PAGE, false);
    }

    public static void setHasEnterInterestPage(boolean hasEnterInterestPage) {
        putBooleanPref(KEY_TINY_HAS_ENTER_INTEREST_PAGE, hasEnterInterestPage);
    }

    public static boolean isHasShowInterestPageVideo() {
        return getBooleanPref(KEY_TINY_HAS_SHOW_INTEREST_PAGE_VIDEO, false);
    }

    public static void setHasShowInterestPageVideo(boolean hasShowInterestPageVideo) {
        putBooleanPref(KEY_TINY_HAS_SHOW_INTEREST_PAGE_VIDEO, hasShowInterestPageVideo);
    }

    /**
     * Cache filled by getPrefs on first use; read it through getPrefs, since it is null until
     * then.
     */
    public static SharedPreferences sharedPrefs;

    /**
     * Synchronized, so concurrent first callers get the same instance. If the first attempt
     * throws, the same call is tried once more, and a second failure propagates.
     */
    public static synchronized SharedPreferences getPrefs() {
        if (sharedPrefs == null) {
            try {
                sharedPrefs = AppEnvironment.getApplication().getSharedPreferences("tiny_preferences", Context.MODE_PRIVATE);
            } catch (Throwable ignored) {
                sharedPrefs = AppEnvironment.getApplication().getSharedPreferences("tiny_preferences", Context.MODE_PRIVATE);
            }
        }
        return sharedPrefs;
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a later
     * getter sees the value even before it is saved.
     */
    public static void putBooleanPref(String what, boolean v) {
        getPrefs().edit().putBoolean(what, v).apply();
    }

    public static void putIntPref(String what, int v) {
        getPrefs().edit().putInt(what, v).apply();
    }

    /**
     * commit blocks the calling thread on disk I/O and returns false when the write fails.
     */
    public static boolean commitIntPref(String what, int v) {
        return getPrefs().edit().putInt(what, v).commit();
    }

    /**
     * The now flag chooses the blocking commit over apply; the commit result is discarded.
     */
    public static void putLongPref(String what, long v, boolean now) {
        if (now) {
            getPrefs().edit().putLong(what, v).commit();
        } else {
            getPrefs().edit().putLong(what, v).apply();
        }
    }

    /**
     * A null value removes the key, so the matching getter then returns its default.
     */
    public static void putStringPref(String what, String v) {
        getPrefs().edit().putString(what, v).apply();
    }

    public static boolean getBooleanPref(String what, boolean def) {
        return getPrefs().getBoolean(what, def);
    }

    /**
     * A value of another type stored under the same key makes these getters throw
     * ClassCastException.
     */
    public static int getIntPref(String what, int def) {
        return getPrefs().getInt(what, def);
    }

    public static long getLongPref(String what, long def) {
        return getPrefs().getLong(what, def);
    }

    public static String getStringPref(String what, String def) {
        return getPrefs().getString(what, def);
    }

    /**
     * Uses a literal key instead of a constant.
     */
    public static int getPackagePopUpUiOpt() {
        return getIntPref("tinyPackagePopUpUiOpt", 0);
    }

    public static void setPackagePopUpUiOpt(int opt) {
        putIntPref("tinyPackagePopUpUiOpt", opt);
    }
}
