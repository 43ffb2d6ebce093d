/*
 * Declares a plugin contract for app usage tracking: sending logs, following activity resumes and
 * foreground or background switches, setting up the tracker, and reporting a heartbeat on crash.
 */
package com.velbeno.drabelia.api.log;

import android.app.Activity;
import android.content.Context;

import com.velbeno.utility.plugin.Plugin;

/**
 * Tracker for app usage stat
 */
public interface IAppUsageTrackerPlugin extends Plugin {

    void sendLog(Context context, String Str);

    void onActivityResumed(Activity topActivity);

    void onBackground();

    /**
     * App进入前台
     */
    void onForeground();

    void initAppUsageEventTracker();

    void reportHeartBeatEventWhenCrash(String str);
}
