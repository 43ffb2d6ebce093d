/*
 * Tracks which heartbeats have been reported today and sends launch heartbeats. init must run
 * first: it stores the user-info and feature providers and the preferences file that the other
 * methods read, and sets today's start at midnight in Asia/Shanghai. Status keys are built from
 * the event type, foreground state, app id and user id. Each key maps to the date string of its
 * last report, held in statusCache and persisted in prefs. The first status check or init after
 * that midnight clears all persisted status once.
 */
package heartbeat;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import app.common.RouterParamsBuilder;

import com.velbeno.utility.TextUtils;

import app.utils.CollectionUtils;

import java.sql.Date;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import log.config.LogFeatureConfig;

import log.config.LogConfig;

import app.log3.LogManagerImpl;

import app.log3.AppLogger;

import app.log3.Analytics;

import app.log4.ForegroundChecker;

import app.prefs2.BundlePreferences;

import app.reflect2.ReflectionHelper;

import app.config.ElementConfig;

import android.content.Intent;

public class HeartBeatManager {
    public static LogConfig userInfoProvider;
    public static LogFeatureConfig configProvider;
    public static SharedPreferences prefs;
    /**
     * Start of the current day in epoch millis; 0 until init or getTodayStartMillis sets it.
     */
    public static volatile long todayStartMillis;
    /**
     * Whether prefs were already cleared for this day; persisted as a boolean under
     * String.valueOf(todayStartMillis).
     */
    public static volatile boolean refreshed;
    /**
     * Maps a status key to the java.sql.Date string of its last report, mirroring prefs plus any
     * marks made only in memory.
     */
    public static final HashMap<String, String> statusCache = new HashMap<>();
    public static boolean hotLaunchReported = false;
    /**
     * Kept only once it starts with ANDROID_; otherwise each getAppId call asks userInfoProvider
     * again.
     */
    public static volatile String cachedAppId = null;

    // Scans the pending main looper messages for an activity launch and returns its target component
    public static ComponentName getTopActivityComponent() {
        Intent intentFromMessage;
        // mQueue, mMessages and next are private platform fields read by reflection; the queue's
        // monitor is held while its linked list of messages is walked.
        MessageQueue queue = (MessageQueue) ReflectionHelper.getField(Looper.getMainLooper(), "mQueue");
        synchronized (queue) {
            Message message = (Message) ReflectionHelper.getField(queue, "mMessages");
            while (message != null) {
                // Messages with a null obj are skipped, and the first one yielding an intent
                // decides the result; null means no launch is pending.
                if (!(message.obj == null || (intentFromMessage = getIntentFromMessage(message)) == null)) {
                    return intentFromMessage.getComponent();
                }
                message = (Message) ReflectionHelper.getField(message, "next");
            }
            return null;
        }
    }

    public static long computeTodayStartMillis() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        instance.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        long time = instance.getTime().getTime();
        // A device at UTC gives an offset difference of -28,800,000 ms, which is below 0, so one
        // day (86,400,000 ms) is added; at UTC+8 or east of it the time is returned unchanged.
        return getTimeZoneOffsetDiff() < 0 ? time + 86400000 : time;
    }

    public static long getTodayStartMillis() {
        if (todayStartMillis <= 0) {
            todayStartMillis = computeTodayStartMillis();
        }
        return todayStartMillis;
    }

    public static long getTimeZoneOffsetDiff() {
        // Raw offsets ignore daylight saving; a device at UTC+9 gives 3,600,000.
        return (long) (TimeZone.getDefault().getRawOffset() - TimeZone.getTimeZone("Asia/Shanghai").getRawOffset());
    }

    public static String getAppId() {
        if (TextUtils.q(cachedAppId) || !cachedAppId.startsWith("ANDROID_")) {
            cachedAppId = userInfoProvider.getDeviceId();
        }
        return cachedAppId;
    }

    /**
     * Compares only the yyyy-mm-dd strings from java.sql.Date in the default zone, so an offset of
     * 0 always gives false.
     */
    public static boolean isDayChanged() {
        long currentTimeMillis = System.currentTimeMillis();
        // True when now and now minus the configured offset give different date strings, e.g. an
        // offset of 3600 s at 00:30 gives true.
        return !new Date(currentTimeMillis).toString().equals(new Date(currentTimeMillis - (((long) configProvider.getDayOffsetSeconds()) * 1000)).toString());
    }

    public static void refreshCacheOnNewDay() {
        // Runs at most once per day. When today's start was moved one day ahead for devices west
        // of UTC+8, now is still before it, so nothing happens until that moment passes.
        if (!refreshed && System.currentTimeMillis() - todayStartMillis > 0) {
            SharedPreferences.Editor edit = prefs.edit();
            // clear drops every stored status and any older day flag; the new flag lets a later
            // init on the same day read refreshed as true.
            edit.clear().putBoolean(String.valueOf(todayStartMillis), true).apply();
            refreshed = true;
            LogManagerImpl.getLogger().i("HeartBeatManager", "refresh cache when inited cause across day at UTC8");
        }
    }

    public static void reportColdLaunch() {
        // Any Throwable from here, including reflection failures in the message scan, is only
        // logged.
        try {
            if (!configProvider.isColdLaunchReportEnabled()) {
                LogManagerImpl.getLogger().i("HeartBeatManager", "coldLaunchReportHeartBeat disabled");
                return;
            }
            ComponentName topActivityComponent = getTopActivityComponent();
            LogManagerImpl.getLogger().i("HeartBeatManager", "componentName = " + (topActivityComponent == null ? "null" : topActivityComponent.getClassName()));
            // Type 26 is sent only when the pending launch targets a class listed in
            // getColdLaunchActivities; a null component or an empty list sends nothing.
            if (topActivityComponent != null && !CollectionUtils.isEmpty(userInfoProvider.getColdLaunchActivities()) && userInfoProvider.getColdLaunchActivities().contains(topActivityComponent.getClassName())) {
                RouterParamsBuilder builder = RouterParamsBuilder.create();
                builder.put("package", TextUtils.e(topActivityComponent.getPackageName()));
                builder.put("class", TextUtils.e(topActivityComponent.getClassName()));
                String params = builder.build();
                Analytics.logger.reportHeartBeat(26, params);
            }
        } catch (Throwable th) {
            LogManagerImpl.getLogger().e("HeartBeatManager", "failed to upload coldLaunchReportHeartBeat", th);
        }
    }

    public static void reportHotLaunch() {
        // When disabled, the flag is never set, so the first call after enabling is still skipped.
        if (LogManagerImpl.getSettings().isHotLaunchReportEnabled()) {
            // The first call comes from the cold launch and is skipped
            if (hotLaunchReported) {
                AppLogger appLogger = Analytics.logger;
                ElementConfig config = appLogger.getConfig();
                String params;
                // Without a config or component, the heartbeat is still sent, with empty params.
                if (config == null || config.getComponentName() == null) {
                    params = "";
                } else {
                    RouterParamsBuilder builder = RouterParamsBuilder.create();
                    builder.put("package", TextUtils.e(config.getComponentName().getPackageName()));
                    builder.put("class", TextUtils.e(config.getComponentName().getClassName()));
                    params = builder.build();
                }
                appLogger.reportHeartBeat(27, params);
                LogManagerImpl.getLogger().i("HeartBeatManager", "hot launch report heart beat");
            }
            hotLaunchReported = true;
            return;
        }
        LogManagerImpl.getLogger().i("HeartBeatManager", "hotLaunchReportHeartBeat disabled");
    }

    public static Intent getIntentFromMessage(Message message) {
        Throwable readError;
        Object obj = message.obj;
        // Before Android P, only messages with what 100 are read, through obj's intent field. From
        // P on, only what 159 is read, taking the first non-null mIntent among obj's
        // mActivityCallbacks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && message.what == 100) {
            try {
                return (Intent) ReflectionHelper.getField(obj, "intent");
            } catch (Throwable th) {
                // Reflection errors are kept in readError and the method falls through to return
                // null.
                readError = th;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || message.what != 159) {
            return null;
        } else {
            try {
                List callbacks = (List) ReflectionHelper.getField(obj, "mActivityCallbacks");
                if (callbacks != null) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        Object callback = callbacks.get(i);
                        if (callback != null) {
                            Intent intent = (Intent) ReflectionHelper.getField(callback, "mIntent");
                            if (intent != null) {
                                return intent;
                            }
                        }
                    }
                    return null;
                }
                return null;
            } catch (Throwable th) {
                readError = th;
            }
        }
        return null;
    }

    /**
     * Example: in the foreground, app id ANDROID_1 with l = 42 gives lfg_ANDROID_1_42; a null l
     * gives the suffix _0.
     */
    public static String buildLaunchKey(Long l) {
        String str;
        if (l == null) {
            str = "0";
        } else {
            str = String.valueOf(l);
        }
        if (ForegroundChecker.isForeground()) {
            return "lfg_" + getAppId() + "_" + str;
        }
        return "lbg_" + getAppId() + "_" + str;
    }

    public static String buildKey(int i) {
        return buildKeyForUser(i, userInfoProvider.getUserId());
    }

    public static String buildKeyForUser(int i, Long l) {
        String str;
        if (l == null) {
            str = "0";
        } else {
            str = String.valueOf(l);
        }
        // Type 28 gets an al prefix, types 26 and 27 get fc, and any other type gets none. fg or
        // bg follows the foreground state at call time, so one type has separate daily slots in
        // each state. For example, type 27 in the background with a null user gives fcbg_<app
        // id>_0.
        if (i == 28) {
            if (ForegroundChecker.isForeground()) {
                return "alfg_" + getAppId() + "_" + str;
            }
            return "albg_" + getAppId() + "_" + str;
        }
        boolean z = i == 26 || i == 27;
        if (ForegroundChecker.isForeground()) {
            return (z ? "fcfg" : "fg") + "_" + getAppId() + "_" + str;
        }
        return (z ? "fcbg" : "bg") + "_" + getAppId() + "_" + str;
    }

    /**
     * Also marks the key as done today in memory when type is not 0.
     */
    public static boolean checkHeartBeat(String key, int type) {
        // Returns true only when checkAndUpdateStatus finds the key already done today.
        return checkAndUpdateStatus(key, type, true);
    }

    public static void init(Context context, LogConfig userInfo, LogFeatureConfig config) {
        HeartBeatManager.userInfoProvider = userInfo;
        configProvider = config;
        prefs = BundlePreferences.getSharedPreferences(context, "heart_beat_manager");
        // todayStartMillis is set before refreshed is read, since the flag key is its string form.
        long computeTodayStartMillis = computeTodayStartMillis();
        todayStartMillis = computeTodayStartMillis;
        refreshed = prefs.getBoolean(String.valueOf(computeTodayStartMillis), false);
        refreshCacheOnNewDay();
    }

    public static void updateStatus(String key, int type, long timeMillis) {
        // Type 0 removes only the in-memory entry; the persisted date stays and is reloaded on the
        // next check of this key.
        if (type == 0) {
            LogManagerImpl.getLogger().i("HeartBeatManager", "remove heartBeat status::type = " + type + ", key = " + key);
            statusCache.remove(key);
            return;
        }
        String date = new Date(timeMillis).toString();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, date).apply();
        statusCache.put(key, date);
        LogManagerImpl.getLogger().i("HeartBeatManager", "update heartBeat status::type = " + type + ", key = " + key + ", currentDate = " + date);
    }

    public static boolean checkAndUpdateStatus(String key, int type, boolean updateMemory) {
        boolean doneToday = true;
        long currentTimeMillis = System.currentTimeMillis();
        String date = new Date(currentTimeMillis).toString();
        HashMap hashMap = statusCache;
        // On a miss, the value is loaded from prefs, with "" for a key never stored.
        if (hashMap.get(key) == null || !hashMap.containsKey(key)) {
            hashMap.put(key, prefs.getString(key, ""));
        }
        if (!TextUtils.h(date, (String) hashMap.get(key))) {
            doneToday = false;
        } else if (!refreshed && currentTimeMillis - todayStartMillis > 0) {
            // A new day started at UTC+8 since the cache was written
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear().putBoolean(String.valueOf(todayStartMillis), true).apply();
            refreshed = true;
            // Only this key's memory entry is reset; other entries in statusCache keep their dates
            // although prefs was cleared.
            hashMap.put(key, "");
            LogManagerImpl.getLogger().i("HeartBeatManager", "refresh cache cause across day at UTC8");
            doneToday = false;
        }
        if (doneToday) {
            return true;
        }
        // The mark is made in memory only. prefs gets the date when updateStatus is called, so
        // until then the mark lasts only for this process.
        if (updateMemory && type != 0) {
            hashMap.put(key, date);
        }
        return false;
    }
}
