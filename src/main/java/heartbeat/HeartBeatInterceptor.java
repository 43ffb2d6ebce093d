/*
 * Decides whether a logging event should be dropped before it is sent. A background rule is
 * checked first. The filter config is loaded lazily from LogManagerImpl settings on the first call
 * that gets past that rule. The config's type, event, page and action filters are then tried in
 * that order, and the first hit returns true.
 */
package heartbeat;

import com.velbeno.utility.TextUtils;

import com.google.protobuf.nano.MessageNano;

import app.log3.LogManagerImpl;

import app.log4.LogUtils;

import app.log4.ForegroundChecker;

import app.logging2.LogFilter;

public class HeartBeatInterceptor {
    /**
     * Set only by init, so a null config still counts as loaded and is not fetched again.
     */
    public static volatile boolean initialized;
    public static volatile LogFilter config;

    public static void init() {
        config = LogManagerImpl.getSettings().getHeartBeatDegradeConfig();
        initialized = true;
        LogManagerImpl.getLogger().i("HeartBeatInterceptor", "init HeartBeatDegradeConfig done::" + (config == null ? "" : config.toString()));
    }

    public static boolean shouldIntercept(int i, String str, MessageNano parser) {
        // Most event types are dropped while the app is in the background
        if (((i == 6 && !TextUtils.h(str, "appUsageStatEvent") && (!TextUtils.h(str, "heartBeatEvent"))) || i == 4 || i == 9 || i == 8 || i == 5 || i == 3 || i == 2) && !ForegroundChecker.isForeground()) {
            LogManagerImpl.getLogger().i("HeartBeatInterceptor", "app on background yet, intercepted");
            return true;
        }
        // The background rule runs before this, so it applies even when no config has been loaded.
        if (!initialized) {
            init();
        }
        // With no config, nothing beyond the background rule is intercepted.
        if (config == null) {
            return false;
        }
        if (config.mTypeFilter != null && config.mTypeFilter.contains(i)) {
            return true;
        }
        if (config.mEventFilter != null && config.mEventFilter.contains(str)) {
            return true;
        }
        // The page and action filters are maps keyed by the event name str, with the page or
        // action names as values; both are skipped when there is no message to read those names
        // from.
        if (parser != null) {
            String pageName = LogUtils.getPageName(parser);
            if (config.mPageFilter != null && config.mPageFilter.get(str) != null && config.mPageFilter.get(str).contains(pageName)) {
                LogManagerImpl.getLogger().i("HeartBeatInterceptor", "hit page interceptor::eventType = " + str + ", page = " + pageName);
                return true;
            }
            String actionName = LogUtils.getActionName(parser);
            if (config.mActionFilter != null && config.mActionFilter.get(str) != null && config.mActionFilter.get(str).contains(actionName)) {
                LogManagerImpl.getLogger().i("HeartBeatInterceptor", "hit action interceptor::eventType = " + str + ", action = " + actionName);
                return true;
            }
        }
        return false;
    }
}
